/*
 * Sends the vehicle-list and delete requests for MyVechicleActivity and returns each parsed reply
 * to the view. Both methods follow the same chain: the web-service call with the given name and
 * prebuilt request string, the shared scheduler transformer, the view's bindToLife transformer,
 * then a BaseObserverForWS built with the stored context. The presenter does not inspect the
 * reply; code and message checks happen in the view.
 */
package torlaza.lulong.messenger.power.electromobile.activity.my;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BasePresenter;
import torlaza.lulong.messenger.power.electromobile.base.BaseObserverForWS;
import torlaza.lulong.messenger.power.electromobile.bean.FilingInfo;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleInfo;
import torlaza.lulong.messenger.power.electromobile.net.NetWorkForWebService;
import torlaza.lulong.messenger.power.net.RxSchedulers;

public class MyVehiclePrenenter extends BasePresenter<MyVehicleContract.View>implements MyVehicleContract.Presenter {
    private Context mContext;

    public MyVehiclePrenenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void getVehicleList(final String name, String request) {
        // name selects the service method and request is the string from Node.getRequestParams;
        // neither is changed here.
        NetWorkForWebService.getInstance().mServiceStore.vehicleList(name, request)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserverForWS<VehicleInfo>(mContext) {
                    @Override
                    public void onSuccess(VehicleInfo baseBean) {
                        // The bean is passed on as received, so the view must handle a null bean
                        // and a non-zero code itself.
                        mView.showVehicleListResult(baseBean);
                    }
                });
    }

    @Override
    public void del(String name, String request) {
        NetWorkForWebService.getInstance().mServiceStore.deleteVehicle(name, request)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserverForWS<FilingInfo>(mContext) {
                    @Override
                    public void onSuccess(FilingInfo baseBean) {
                        mView.showDelResult(baseBean);
                    }
                });
    }
}
