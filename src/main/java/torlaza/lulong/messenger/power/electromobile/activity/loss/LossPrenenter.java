/*
 * Presenter for the loss-report screens: each of its three methods sends a named web-service call
 * with a prebuilt request string, applies the shared scheduler transformer, ties the subscription
 * to the view's lifecycle and hands the decoded bean to the matching show method of the attached
 * view. It keeps no request state; the caller builds the method name and parameters.
 */
package torlaza.lulong.messenger.power.electromobile.activity.loss;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BasePresenter;
import torlaza.lulong.messenger.power.electromobile.base.BaseObserverForWS;
import torlaza.lulong.messenger.power.electromobile.bean.FilingInfo;
import torlaza.lulong.messenger.power.electromobile.bean.LossRecord;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleInfo;
import torlaza.lulong.messenger.power.electromobile.net.NetWorkForWebService;
import torlaza.lulong.messenger.power.net.RxSchedulers;

public class LossPrenenter extends BasePresenter<LossContract.View> implements LossContract.Presenter {

    /**
     * Context handed to every BaseObserverForWS this presenter creates.
     */
    private Context mContext;
    public LossPrenenter(Context context){
        this.mContext=context;
    }

    @Override
    public void reportLoss(String method, String requestParam) {
        // The response is decoded as FilingInfo and forwarded to showReportResult; mView must
        // already be attached, because bindToLife is read while the call is being built.
        NetWorkForWebService.getInstance().mServiceStore.reportLoss(method,requestParam)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserverForWS<FilingInfo>(mContext) {
                    @Override
                    public void onSuccess(FilingInfo data) {
                        mView.showReportResult(data);
                    }
                });

    }

    @Override
    public void getVehicleList(String method,String requestParam) {
        // Same pipeline as reportLoss, but the result reaches showVehicleListResult as
        // VehicleInfo.
        NetWorkForWebService.getInstance().mServiceStore.canReportLossVehicleList(method,requestParam)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserverForWS<VehicleInfo>(mContext) {
                    @Override
                    public void onSuccess(VehicleInfo data) {
                        mView.showVehicleListResult(data);
                    }
                });

    }

    @Override
    public void getLossRecord(String method,String requestParam) {
        // Same pipeline again; the result reaches showLossListResult as LossRecord.
        NetWorkForWebService.getInstance().mServiceStore.getReportLossList(method,requestParam)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserverForWS<LossRecord>(mContext) {
                    @Override
                    public void onSuccess(LossRecord data) {
                        mView.showLossListResult(data);
                    }
                });

    }
}
