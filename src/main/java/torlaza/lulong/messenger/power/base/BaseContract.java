/*
 * Pairs a view with its presenter: the presenter is attached and detached, and the view reports
 * load states and supplies a lifecycle transformer.
 */
package torlaza.lulong.messenger.power.base;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * MVP 基础约定：界面和 Presenter 的公共接口。
 */
public interface BaseContract {

    /**
     * Generic in the view type, so each presenter holds its own concrete view.
     */
    interface BasePresenter<T extends BaseContract.BaseView> {

        void attachView(T view);

        void detachView();
    }

    interface BaseView {

        void showLoading();

        void showSuccess();

        void showFaild();

        void showNoNet();

        /**
         * 把请求绑定到界面的生命周期，界面销毁时取消
         */
        <T> LifecycleTransformer<T> bindToLife();
    }
}
