/*
 * Declares the view callback for a login result and the presenter calls that request it.
 */
package torlaza.lulong.messenger.power.mvp.testLogin;

import torlaza.lulong.messenger.power.base.BaseContract;
import torlaza.lulong.messenger.power.electromobile.bean.AccountData;

public interface TestLoginContract {

    interface View extends BaseContract.BaseView{

        void showLoginResult(AccountData data);
    }

    interface Presenter extends BaseContract.BasePresenter<View>{

        /**
         * The activity passes the service method name and the encoded request parameters as these
         * two arguments.
         */
        void testlogin(String username, String password);

        void loginElectroMobile(String parameter, String username);
    }
}
