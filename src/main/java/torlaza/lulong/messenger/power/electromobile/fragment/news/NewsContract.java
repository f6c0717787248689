/*
 * Declares the empty view and presenter interfaces the news screen uses under the shared base
 * contract.
 */
package torlaza.lulong.messenger.power.electromobile.fragment.news;

import torlaza.lulong.messenger.power.base.BaseContract;

public interface NewsContract {
    interface View extends BaseContract.BaseView {

    }

    interface Presenter extends BaseContract.BasePresenter<View> {


    }
}
