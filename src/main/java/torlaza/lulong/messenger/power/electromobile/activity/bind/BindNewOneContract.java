/*
 * Declares the two sides of the bind screen: the view receives a Bind result, and the presenter
 * sends a named web-service method with its ready parameter string.
 */
package torlaza.lulong.messenger.power.electromobile.activity.bind;

import torlaza.lulong.messenger.power.base.BaseContract;
import torlaza.lulong.messenger.power.electromobile.bean.Bind;

public interface BindNewOneContract {
    interface View extends BaseContract.BaseView {
        void showBindResult(Bind bind);
    }

    interface Presenter extends BaseContract.BasePresenter<BindNewOneContract.View> {
        void bindingVehicle(String methodName,String params);
    }
}
