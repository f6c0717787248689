/*
 * Defines the two sides of the password-reset screen: the view shows the server's ForgetPassword
 * result, and the presenter sends token, phone and new password.
 */
package torlaza.lulong.messenger.power.mvp.forget;

import torlaza.lulong.messenger.power.base.BaseContract;
import torlaza.lulong.messenger.power.bean.ForgetPassword;

public interface ForgetPasswordContract {
    interface View extends BaseContract.BaseView{
        void showForgetPaddwordResult(ForgetPassword forgetPassword);
    }
    interface Presenter extends BaseContract.BasePresenter<ForgetPasswordContract.View>{
        void forgetPassword(String token,String phone,String password);
    }
}
