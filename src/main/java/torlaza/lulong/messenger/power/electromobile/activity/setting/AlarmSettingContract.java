/*
 * Declares the callbacks for alarm settings. The presenter sends set and get requests, each built
 * from an action name and a JSON string, and the view receives each parsed reply.
 */
package torlaza.lulong.messenger.power.electromobile.activity.setting;

import torlaza.lulong.messenger.power.base.BaseContract;
import torlaza.lulong.messenger.power.electromobile.bean.FilingInfo;
import torlaza.lulong.messenger.power.electromobile.bean.Setting;

/**
 * 报警设置
 */
public interface AlarmSettingContract {

    public interface View extends BaseContract.BaseView {
        void showSetSettingResult(FilingInfo info);
        void showGetSettingResult(Setting setting);
    }

    public interface Presenter extends BaseContract.BasePresenter<AlarmSettingContract.View> {
        void setSetting(String action,String json);
        void getSetting(String action,String json);
    }
}
