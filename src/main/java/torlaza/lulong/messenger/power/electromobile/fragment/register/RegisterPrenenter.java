/*
 * Carries out the registration call for RegisterFragment. It subscribes to the web service's
 * register observable on the schedulers from RxSchedulers, ties the subscription to the view's
 * lifecycle, and forwards a successful Weather result to showRegister.
 */
package torlaza.lulong.messenger.power.electromobile.fragment.register;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BasePresenter;
import torlaza.lulong.messenger.power.electromobile.base.BaseObserverForWS;
import torlaza.lulong.messenger.power.electromobile.bean.Weather;
import torlaza.lulong.messenger.power.electromobile.net.NetWorkForWebService;
import torlaza.lulong.messenger.power.net.RxSchedulers;

public class RegisterPrenenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {
    private Context mContext;

    public RegisterPrenenter(Context context) {
        this.mContext = context;
    }

    /**
     * 注册账号
     */
    @Override
    public void register(String phone, String pwd) {
        // mView must be attached before this is called, since bindToLife is read from it while the
        // chain is built. Errors are left to BaseObserverForWS, because only onSuccess is
        // overridden here.
        NetWorkForWebService.getInstance()
                .mServiceStore
                .register(phone, pwd)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserverForWS<Weather>(mContext) {
                    @Override
                    public void onSuccess(Weather weather) {
                        mView.showRegister(weather);
                    }
                });
    }
}
