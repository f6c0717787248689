/*
 * Declares the view and presenter pair for the driving statistics screen: the presenter fetches
 * data from two strings and hands the result to showDrivingResult.
 */
package torlaza.lulong.messenger.power.electromobile.fragment.vehicle;

import torlaza.lulong.messenger.power.base.BaseContract;
import torlaza.lulong.messenger.power.electromobile.bean.DrivingData;

public interface VehicleDataContract {
    interface View extends BaseContract.BaseView {
        void showDrivingResult(DrivingData drivingData);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getDrivingData(String interfaceName, String requestParams);
    }
}
