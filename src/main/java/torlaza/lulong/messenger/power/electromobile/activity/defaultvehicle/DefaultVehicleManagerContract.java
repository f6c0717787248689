/*
 * Declares the default-vehicle screen's contract: the presenter fetches the vehicle list or sets a
 * default, and passes each parsed response to the matching View callback.
 */
package torlaza.lulong.messenger.power.electromobile.activity.defaultvehicle;

import torlaza.lulong.messenger.power.base.BaseContract;
import torlaza.lulong.messenger.power.electromobile.bean.DefaultSetting;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleInfo;

public interface DefaultVehicleManagerContract {

    interface View extends BaseContract.BaseView{
        void showVehicleListResult(VehicleInfo vehicleInfo);
        void showSetDefaultResult(DefaultSetting defaultSetting);
    }

    interface Presenter extends BaseContract.BasePresenter<View>{
        void getVehicleList(String action,String params);
        void exchangeVehicleList(String action,String params);
        void setDefault(String action,String params);
    }
}
