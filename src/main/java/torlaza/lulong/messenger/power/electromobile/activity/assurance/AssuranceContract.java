/*
 * Declares the two sides of the policy screen: the view takes an Assurance result, and the
 * presenter sends a named web-service method with its prepared parameter string.
 */
package torlaza.lulong.messenger.power.electromobile.activity.assurance;

import torlaza.lulong.messenger.power.base.BaseContract;
import torlaza.lulong.messenger.power.electromobile.bean.Assurance;

public interface AssuranceContract {
    interface View extends BaseContract.BaseView {
        void showAssuranceResult(Assurance assurance);
    }

    interface Presenter extends BaseContract.BasePresenter<AssuranceContract.View>{
        void assurance(String methodName,String params);
    }
}
