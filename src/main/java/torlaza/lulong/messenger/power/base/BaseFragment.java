/*
 * Follows the same order of hooks as BaseActivity, but inside onCreateView, with teardown in
 * onDestroyView. A fragment whose view is rebuilt therefore attaches and detaches its presenter
 * once per view.
 */
package torlaza.lulong.messenger.power.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * MVP Fragment 基类：加载布局、绑定控件、创建并关联 Presenter。
 */
public abstract class BaseFragment<P extends BaseContract.BasePresenter> extends SupportFragment
        implements BaseContract.BaseView {

    protected P mPresenter;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getContentLayout(), container, false);
        // Binds against the new view, since the fragment has no view of its own until this method
        // returns.
        unbinder = ButterKnife.bind(this, view);
        initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        bindView(view, savedInstanceState);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Every onCreateView makes a fresh Unbinder, so ButterKnife's rule of one unbind per
        // binding holds for each view.
        unbinder.unbind();
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        // This ends at DESTROY_VIEW, the same point where the presenter is detached, not at
        // fragment destruction.
        return bindUntilEvent(FragmentEvent.DESTROY_VIEW);
    }

    public abstract int getContentLayout();

    public abstract void bindView(View view, Bundle savedInstanceState);

    public abstract void initData();

    protected abstract void initPresenter();
}
