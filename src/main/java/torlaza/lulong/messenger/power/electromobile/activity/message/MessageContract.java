/*
 * Pairs the message screen's presenter and view interfaces, adding nothing beyond the base
 * contract types they extend.
 */
package torlaza.lulong.messenger.power.electromobile.activity.message;

import torlaza.lulong.messenger.power.base.BaseContract;

public interface MessageContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
    }

    interface View extends BaseContract.BaseView {

    }
}
