/*
 * Sends the vehicle-registration requests for the proxy register screen and passes each decoded
 * reply to the bound view. Each of the three calls takes an endpoint from the web-service client
 * singleton, runs the stream through the shared scheduler transformer and then the view's
 * bindToLife transformer, and subscribes with a BaseObserverForWS built on the stored context.
 * That observer's onSuccess forwards the result to the matching show method. mView is dereferenced
 * when each request is built, so a view must be attached before any of these methods is called.
 */
package torlaza.lulong.messenger.power.electromobile.activity.register;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BasePresenter;
import torlaza.lulong.messenger.power.electromobile.base.BaseObserverForWS;
import torlaza.lulong.messenger.power.electromobile.bean.ProxyRegistedRecord;
import torlaza.lulong.messenger.power.electromobile.bean.ProxyRegistedRecordDetail;
import torlaza.lulong.messenger.power.electromobile.bean.Weather;
import torlaza.lulong.messenger.power.electromobile.net.NetWorkForWebService;
import torlaza.lulong.messenger.power.net.RxSchedulers;

public class RegisterProxyPrenenter extends BasePresenter<RegisterProxyContract.View> implements RegisterProxyContract.Presenter {

    private Context mContext;
    /**
     * The context is kept only to build the observers; every request passes it to its
     * BaseObserverForWS.
     */
    public RegisterProxyPrenenter(Context context) {
        this.mContext=context;
    }

    /**
     * Posts the two strings to registerV2 and shows the reply, typed as Weather, through
     * showRegister. This call has no onError override, so failures are left entirely to the base
     * observer.
     */
    @Override
    public void register(String deap,String outlets) {

        NetWorkForWebService.getInstance().mServiceStore.registerV2(deap,outlets)
                .compose(RxSchedulers.applySchedulers())
        .compose(mView.bindToLife())
        .subscribe(new BaseObserverForWS<Weather>(mContext) {
            @Override
            public void onSuccess(Weather weather) {
                mView.showRegister(weather);
            }
        });
    }

    /**
     * Fetches the filing list for the owner and outlets user pair and passes it to showRecord.
     */
    @Override
    public void registerRecord(String OwnerUserId,String OutletsUserId) {
        NetWorkForWebService.getInstance().mServiceStore
                .getFilingVehicleListFromDepAndOutlets(OwnerUserId,OutletsUserId)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserverForWS<ProxyRegistedRecord>(mContext) {
                    @Override
                    public void onSuccess(ProxyRegistedRecord data) {
                        mView.showRecord(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first so the base observer's own error handling still
                        // happens before the view is told.
                        super.onError(e);
                        // Of the three requests, only this one reports failure to the view.
                        mView.showFaild();
                    }
                });
    }

    /**
     * Fetches one filing by its id for the given owner. As with register, errors never reach the
     * view here.
     */
    @Override
    public void registerRecordDetail(String fId,String OwnerUserId) {
        NetWorkForWebService.getInstance().mServiceStore
                .getVehicleFiling(fId,OwnerUserId)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserverForWS<ProxyRegistedRecordDetail>(mContext) {
                    @Override
                    public void onSuccess(ProxyRegistedRecordDetail data) {
                        mView.showRecordDetail(data);
                    }
                });
    }
}
