/*
 * Runs the alarm-setting web service calls for the view. Each method passes the action and JSON to
 * the service store, composes RxSchedulers.applySchedulers and the view's bindToLife, and
 * subscribes with a BaseObserverForWS. Only onSuccess is overridden, so it hands the parsed reply
 * to the matching view method and leaves every other outcome to the base observer.
 */
package torlaza.lulong.messenger.power.electromobile.activity.setting;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BasePresenter;
import torlaza.lulong.messenger.power.electromobile.base.BaseObserverForWS;
import torlaza.lulong.messenger.power.electromobile.bean.FilingInfo;
import torlaza.lulong.messenger.power.electromobile.bean.Setting;
import torlaza.lulong.messenger.power.electromobile.net.NetWorkForWebService;
import torlaza.lulong.messenger.power.net.RxSchedulers;

/**
 * Description : 报警设置
 */

public class AlarmSettingPrenenter extends BasePresenter<AlarmSettingContract.View> implements AlarmSettingContract.Presenter {

    /**
     * Context given to each observer; SettingActivity passes itself when it creates this
     * presenter.
     */
    private Context mContext;

    public AlarmSettingPrenenter(Context context) {
        mContext = context;
    }

    @Override
    public void setSetting(String action, String json) {
        // The set reply is a FilingInfo, and the view only checks its code.
        NetWorkForWebService.getInstance().mServiceStore.setVehiclelAlarmSetting(action,json)
                .compose(RxSchedulers.<FilingInfo>applySchedulers())
                .compose(mView.<FilingInfo>bindToLife())
                .subscribe(new BaseObserverForWS<FilingInfo>(mContext) {
                    @Override
                    public void onSuccess(FilingInfo filingInfo) {
                        mView.showSetSettingResult(filingInfo);
                    }
                });
    }

    @Override
    public void getSetting(String action, String json) {
        // The get reply is a Setting whose data fills the view's switch, center label and cached
        // fence values.
        NetWorkForWebService.getInstance().mServiceStore.getVehiclelAlarmSetting(action,json)
                .compose(RxSchedulers.<Setting>applySchedulers())
                .compose(mView.<Setting>bindToLife())
                .subscribe(new BaseObserverForWS<Setting>(mContext) {
                    @Override
                    public void onSuccess(Setting setting) {
                        mView.showGetSettingResult(setting);
                    }
                });
    }

}
