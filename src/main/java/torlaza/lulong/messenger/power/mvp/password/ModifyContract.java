/*
 * Declares both sides of the password-change screen: the view receives the server's ChangePassword
 * result, and the presenter starts the request from a token and the two passwords.
 */
package torlaza.lulong.messenger.power.mvp.password;

import torlaza.lulong.messenger.power.base.BaseContract;
import torlaza.lulong.messenger.power.bean.ChangePassword;

public interface ModifyContract {
    interface View extends BaseContract.BaseView {
        void showModifyPaddwordResult(ChangePassword result);
    }

    interface Presenter extends BaseContract.BasePresenter<ModifyContract.View> {
        void modifyPassword(String token,String oldPassword,String newPassword);
    }
}
