/*
 * Fetches driving statistics for the vehicle screen and forwards each successful result to the
 * attached view. The two string arguments go unchanged to the web service call. The response is
 * scheduled through RxSchedulers and tied to the view's lifecycle. Only onSuccess is overridden,
 * so other outcomes are left to BaseObserverForWS.
 */
package torlaza.lulong.messenger.power.electromobile.fragment.vehicle;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BasePresenter;
import torlaza.lulong.messenger.power.electromobile.base.BaseObserverForWS;
import torlaza.lulong.messenger.power.electromobile.bean.DrivingData;
import torlaza.lulong.messenger.power.electromobile.net.NetWorkForWebService;
import torlaza.lulong.messenger.power.net.RxSchedulers;

public class VehicleDataPrenenter extends BasePresenter<VehicleDataContract.View> implements VehicleDataContract.Presenter {

    /**
     * Passed to BaseObserverForWS for each request.
     */
    private Context mContext;

    public VehicleDataPrenenter(Context context) {
        mContext = context;
    }

    @Override
    public void getDrivingData(String vid, String date) {
        NetWorkForWebService.getInstance().mServiceStore.getVehiclelTraveStatistics(vid, date)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserverForWS<DrivingData>(mContext) {
                    @Override
                    public void onSuccess(DrivingData drivingData) {
                        mView.showDrivingResult(drivingData);
                    }
                });
    }
}
