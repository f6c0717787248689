/*
 * Declares the empty view and presenter interfaces the personal screen binds through the shared
 * base contract.
 */
package torlaza.lulong.messenger.power.electromobile.fragment.personal;

import torlaza.lulong.messenger.power.base.BaseContract;

public interface PersonalContract {

    interface View extends BaseContract.BaseView {

    }

    interface Presenter extends BaseContract.BasePresenter<View> {

    }
}
