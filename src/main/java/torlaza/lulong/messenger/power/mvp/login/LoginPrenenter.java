/*
 * Sends login requests for the login screen and hands each reply back to the view. login calls the
 * login API with the username, the password and two fixed "0" arguments. It applies the shared
 * schedulers and the view's lifecycle binding, then forwards a successful User to showLoginResult.
 */
package torlaza.lulong.messenger.power.mvp.login;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BaseObserver;
import torlaza.lulong.messenger.power.base.BasePresenter;
import torlaza.lulong.messenger.power.bean.User;
import torlaza.lulong.messenger.power.net.NetWork;
import torlaza.lulong.messenger.power.net.RxSchedulers;

public class LoginPrenenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {
    private Context mContext;

    public LoginPrenenter(Context context) {
        mContext = context;
    }


    @Override
    public void login(String username, String password) {
        NetWork.getLoginApi().loginApi(username, password, "0", "0")
                .compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife()).subscribe(new BaseObserver<User>(mContext) {
            @Override
            public void onSuccess(User value) {
                mView.showLoginResult(value);
            }
        });
    }

    @Override
    public void loginElectroMobile(String username, String password) {

    }



}
