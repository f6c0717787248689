/*
 * mView is null before attachView and again after detachView, so subclasses must check it before
 * using the view from late results.
 */
package torlaza.lulong.messenger.power.base;

/**
 * Presenter 基类，持有界面引用。
 */
public abstract class BasePresenter<V extends BaseContract.BaseView> implements BaseContract.BasePresenter<V> {

    protected V mView;

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }
}
