/*
 * Declares the login screen's view-presenter pair: the presenter sends a web-service method name
 * with its prepared parameter string, and the view receives the User or AccountExist reply.
 */
package torlaza.lulong.messenger.power.electromobile.fragment.login;

import torlaza.lulong.messenger.power.base.BaseContract;
import torlaza.lulong.messenger.power.electromobile.bean.AccountExist;
import torlaza.lulong.messenger.power.electromobile.bean.User;

public interface LoginContract {
  interface View extends BaseContract.BaseView {
    void showLogin(User user);
    void showExistUser(AccountExist accountExist);
  }

  interface Presenter extends BaseContract.BasePresenter<LoginContract.View> {
    void login(String method, String param);

    void isExistUser(String method,String param);
  }

}
