/*
 * Pairs the registration presenter, which takes a username and password, with the view that
 * receives the resulting User.
 */
package torlaza.lulong.messenger.power.mvp.register;

import torlaza.lulong.messenger.power.base.BaseContract;
import torlaza.lulong.messenger.power.bean.User;

public interface RegisterContract {
    interface Presenter extends BaseContract.BasePresenter<View>{
        void register(String username,String password);
    }

    interface View extends BaseContract.BaseView{
        void showRegisterResult(User user);
    }
}
