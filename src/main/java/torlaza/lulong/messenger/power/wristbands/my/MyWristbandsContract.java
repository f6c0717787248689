/*
 * Pairs the wristband-list view and presenter types; neither adds methods to the base view and
 * presenter contracts.
 */
package torlaza.lulong.messenger.power.wristbands.my;

import torlaza.lulong.messenger.power.base.BaseContract;

public interface MyWristbandsContract {
    interface View extends BaseContract.BaseView {
    }


    interface Presenter extends BaseContract.BasePresenter<View> {

    }
}
