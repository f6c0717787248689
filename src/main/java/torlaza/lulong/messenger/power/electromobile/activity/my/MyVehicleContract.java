/*
 * Defines the two calls the vehicle screen makes on its presenter and the two callbacks the
 * presenter makes back with the parsed list and delete replies.
 */
package torlaza.lulong.messenger.power.electromobile.activity.my;

import torlaza.lulong.messenger.power.base.BaseContract;
import torlaza.lulong.messenger.power.electromobile.bean.FilingInfo;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleInfo;

public interface MyVehicleContract {
    interface View extends BaseContract.BaseView {
        void showVehicleListResult(VehicleInfo vehicleInfo);

        void showDelResult(FilingInfo filingInfo);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getVehicleList(String name, String request);

        void del(String name,String request);
    }
}
