/*
 * Pairs the alarm record screen's presenter, which takes a web service method name and a parameter
 * string, with its view, which receives the parsed AlarmRecord.
 */
package torlaza.lulong.messenger.power.electromobile.activity.record;

import torlaza.lulong.messenger.power.base.BaseContract;
import torlaza.lulong.messenger.power.electromobile.bean.AlarmRecord;

public interface AlarmRecordContract {

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getRecord(String method, String params);
    }


    interface View extends BaseContract.BaseView {
        void showRecordResult(AlarmRecord alarmRecord);
    }
}
