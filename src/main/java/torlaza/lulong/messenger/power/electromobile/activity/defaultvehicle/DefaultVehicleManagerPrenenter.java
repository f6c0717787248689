/*
 * Sends the default-vehicle screen's web service requests and forwards each parsed response to its
 * view. Each method takes an action name and a prebuilt parameter string, calls the shared
 * NetWorkForWebService store, applies RxSchedulers.applySchedulers and the view's bindToLife, and
 * subscribes with a BaseObserverForWS built from the stored context. Only onSuccess is overridden
 * here, so failures are left to BaseObserverForWS.
 */
package torlaza.lulong.messenger.power.electromobile.activity.defaultvehicle;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BasePresenter;
import torlaza.lulong.messenger.power.electromobile.base.BaseObserverForWS;
import torlaza.lulong.messenger.power.electromobile.bean.DefaultSetting;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleInfo;
import torlaza.lulong.messenger.power.electromobile.net.NetWorkForWebService;
import torlaza.lulong.messenger.power.net.RxSchedulers;

public class DefaultVehicleManagerPrenenter extends BasePresenter<DefaultVehicleManagerContract.View> implements DefaultVehicleManagerContract.Presenter{

    /**
     * Passed to each BaseObserverForWS this presenter creates.
     */
    private Context mContext;

    public DefaultVehicleManagerPrenenter(Context context) {
        mContext = context;
    }

    @Override
    public void getVehicleList(String action, String params) {
        // mView must be attached before this call, because bindToLife is read while the chain is
        // built.
        NetWorkForWebService.getInstance().mServiceStore.vehicleList(action,params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserverForWS<VehicleInfo>(mContext) {
                    @Override
                    public void onSuccess(VehicleInfo vehicleInfo) {
                        mView.showVehicleListResult(vehicleInfo);
                    }
                });
    }

    @Override
    public void exchangeVehicleList(String action, String params) {
        // Same flow as getVehicleList but through the exchangevehicleList endpoint; the screen's
        // onResume calls this one.
        NetWorkForWebService.getInstance().mServiceStore.exchangevehicleList(action,params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserverForWS<VehicleInfo>(mContext) {
                    @Override
                    public void onSuccess(VehicleInfo vehicleInfo) {
                        mView.showVehicleListResult(vehicleInfo);
                    }
                });
    }

    @Override
    public void setDefault(String action, String params) {
        // The result goes to showSetDefaultResult, which closes the screen when the code is 0.
        NetWorkForWebService.getInstance().mServiceStore.setDefaultVehicle(action,params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserverForWS<DefaultSetting>(mContext) {
                    @Override
                    public void onSuccess(DefaultSetting defaultSetting) {
                        mView.showSetDefaultResult(defaultSetting);
                    }
                });
    }
}
