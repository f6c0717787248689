/*
 * Pairs the heart-rate view and presenter types; neither adds members to its base contract.
 */
package torlaza.lulong.messenger.power.wristbands.fragment.heartrate;

import torlaza.lulong.messenger.power.base.BaseContract;

public interface HeartRateContract {

    interface View extends BaseContract.BaseView {

    }

    interface Presenter extends BaseContract.BasePresenter<View> {

    }

}
