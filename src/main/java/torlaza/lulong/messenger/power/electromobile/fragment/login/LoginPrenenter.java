/*
 * Sends login and account-existence requests to the web service and passes each decoded reply to
 * the view. Both methods build the same chain on the NetWorkForWebService singleton: apply
 * RxSchedulers.applySchedulers(), pass the result through the view's bindToLife() transformer, and
 * subscribe with a BaseObserverForWS that forwards only onSuccess results. The view must be
 * attached before either call, because mView is used while the chain is built.
 */
package torlaza.lulong.messenger.power.electromobile.fragment.login;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BasePresenter;
import torlaza.lulong.messenger.power.electromobile.base.BaseObserverForWS;
import torlaza.lulong.messenger.power.electromobile.bean.AccountExist;
import torlaza.lulong.messenger.power.electromobile.bean.User;
import torlaza.lulong.messenger.power.electromobile.net.NetWorkForWebService;
import torlaza.lulong.messenger.power.net.RxSchedulers;

public class LoginPrenenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    private Context mContext;

    public LoginPrenenter(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * The method name and requestParams reach the service unchanged; LoginFragment builds both.
     */
    @Override
    public void login(String method, String requestParams) {
        NetWorkForWebService.getInstance().mServiceStore
                .login(method, requestParams)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserverForWS<User>(mContext) {

                    @Override
                    public void onSuccess(User data) {
                        mView.showLogin(data);
                    }

                });
    }

    @Override
    public void isExistUser(String method, String requestParams) {
        NetWorkForWebService.getInstance().mServiceStore
                .isExistUserByPhone(method, requestParams)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserverForWS<AccountExist>(mContext) {

                    @Override
                    public void onSuccess(AccountExist data) {
                        mView.showExistUser(data);
                    }

                });
    }
}
