/*
 * Fetches home-screen data from the web service and hands each decoded reply to the attached view.
 * Every request method follows one pipeline: call the matching mServiceStore request on the
 * NetWorkForWebService singleton, apply RxSchedulers.applySchedulers(), pass the result through
 * the view's bindToLife() transformer, and subscribe with a BaseObserverForWS whose onSuccess
 * forwards the result. The view must be attached before any request method is called, because
 * mView is dereferenced while the chain is built.
 */
package torlaza.lulong.messenger.power.electromobile.fragment.home;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BasePresenter;
import torlaza.lulong.messenger.power.electromobile.base.BaseObserverForWS;
import torlaza.lulong.messenger.power.electromobile.bean.DefaultVehicle;
import torlaza.lulong.messenger.power.electromobile.bean.Gpush;
import torlaza.lulong.messenger.power.electromobile.bean.OwnerInfo;
import torlaza.lulong.messenger.power.electromobile.bean.Weather;
import torlaza.lulong.messenger.power.electromobile.net.NetWorkForWebService;
import torlaza.lulong.messenger.power.net.RxSchedulers;

public class HomePrenenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    /**
     * Context handed to every BaseObserverForWS this presenter creates.
     */
    private Context mContext;

    public HomePrenenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void getVehicleCodeAndPosition(String ownerId, String token) {

        // Only onSuccess is overridden, so any other outcome is left to BaseObserverForWS; the
        // view is called only with a delivered DefaultVehicle.
        NetWorkForWebService.getInstance().mServiceStore.getVehicleCodeAndPosition(ownerId,token)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserverForWS<DefaultVehicle>(mContext) {

                    @Override
                    public void onSuccess(DefaultVehicle defaultVehicle) {
                        mView.showDefaultVehicle(defaultVehicle);
                    }
                });
    }

    @Override
    public void updateRegistratrionId(String registrationId, String ownerId) {

        // The Gpush reply is not forwarded to the view.
        NetWorkForWebService.getInstance().mServiceStore.updateRegistrationId(registrationId,ownerId)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserverForWS<Gpush>(mContext) {
                    @Override
                    public void onSuccess(Gpush gpush) {

                    }
                });
    }

    @Override
    public void weather(String longitude, String latitude) {

        // Longitude is passed before latitude, in the same order this method receives them.
        NetWorkForWebService.getInstance().mServiceStore.getWeatherNow(longitude, latitude)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserverForWS<Weather>(mContext) {
                    @Override
                    public void onSuccess(Weather weather) {
                        mView.showWeather(weather);
                    }
                });
    }

    @Override
    public void getUserOwnerInfo(String user, String token) {
        NetWorkForWebService.getInstance().mServiceStore.getUserOwnerInfo(user, token)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserverForWS<OwnerInfo>(mContext) {
                    @Override
                    public void onSuccess(OwnerInfo userOwnerInfo) {
                        mView.showUserOwnerInfo(userOwnerInfo);
                    }

                });


    }
}
