/*
 * Defines the view and presenter pair for registration. The presenter takes a register call with
 * two strings, and the view receives the resulting Weather through showRegister.
 */
package torlaza.lulong.messenger.power.electromobile.fragment.register;

import torlaza.lulong.messenger.power.base.BaseContract;
import torlaza.lulong.messenger.power.electromobile.bean.Weather;

public interface RegisterContract {
    interface View extends BaseContract.BaseView {
        void showRegister(Weather weather);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void register(String phone, String pwd);
    }
}
