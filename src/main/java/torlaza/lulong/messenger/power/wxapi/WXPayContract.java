/*
 * Pairs an empty view contract and presenter contract for the pay screen, inheriting everything
 * from BaseContract.
 */
package torlaza.lulong.messenger.power.wxapi;

import torlaza.lulong.messenger.power.base.BaseContract;

public interface WXPayContract {
    interface View extends BaseContract.BaseView{

    }
    interface Presenter extends BaseContract.BasePresenter<WXPayContract.View>{

    }
}
