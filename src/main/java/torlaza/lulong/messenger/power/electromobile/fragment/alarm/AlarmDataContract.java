/*
 * Defines the view and presenter pair for the alarm statistics screen: the presenter fetches data
 * for a vehicle and date, and the view shows the result.
 */
package torlaza.lulong.messenger.power.electromobile.fragment.alarm;

import torlaza.lulong.messenger.power.base.BaseContract;
import torlaza.lulong.messenger.power.electromobile.bean.AlarmData;

public interface AlarmDataContract {
    interface View extends BaseContract.BaseView{
        void showAlarmResult(AlarmData alarmData);
    }
    interface Presenter extends BaseContract.BasePresenter<AlarmDataContract.View>{
        void getAlarmData(String vehicleID,String currentDate);
    }
}
