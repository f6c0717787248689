/*
 * Sends the track request for TrackActivity. vehiclePosition calls the web-service client, applies
 * the shared schedulers and the view's lifecycle binding, and forwards a successful
 * VehiclePosition to the view's showPositionResult.
 */
package torlaza.lulong.messenger.power.electromobile.activity.track;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BasePresenter;
import torlaza.lulong.messenger.power.electromobile.base.BaseObserverForWS;
import torlaza.lulong.messenger.power.electromobile.bean.VehiclePosition;
import torlaza.lulong.messenger.power.electromobile.net.NetWorkForWebService;
import torlaza.lulong.messenger.power.net.RxSchedulers;

public class TrackPrenenter extends BasePresenter<TrackContract.View> implements TrackContract.Presenter {

    /**
     * Context handed to each BaseObserverForWS this presenter creates.
     */
    private Context mContext;

    public TrackPrenenter(Context mContext){this.mContext = mContext;}

    @Override
    public void vehiclePosition(String methodName, String jsonValue) {
        // Only onSuccess is overridden here; any other outcome of the call is left to
        // BaseObserverForWS.
        NetWorkForWebService.getInstance().mServiceStore
                .vehiclePosition(methodName,jsonValue)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserverForWS<VehiclePosition>(mContext) {
                    @Override
                    public void onSuccess(VehiclePosition position) {
                        mView.showPositionResult(position);
                    }
                });
    }
}
