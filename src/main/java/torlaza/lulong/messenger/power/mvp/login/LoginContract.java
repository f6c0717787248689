/*
 * Declares the login screen contract: the view receives a login reply as a User, and the presenter
 * offers plain and electromobile login by username and password.
 */
package torlaza.lulong.messenger.power.mvp.login;

import torlaza.lulong.messenger.power.base.BaseContract;
import torlaza.lulong.messenger.power.bean.User;

public interface LoginContract {

    interface View extends BaseContract.BaseView {
        void showLoginResult(User user);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void login(String username, String password);

        void loginElectroMobile(String username, String password);
    }
}
