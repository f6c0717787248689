/*
 * onCreate runs the subclass hooks in a fixed order: inflate, set content, bind views, create the
 * presenter, attach it, bindView, then initData. onDestroy undoes this in roughly reverse order. A
 * subclass sets mPresenter in initPresenter or leaves it null.
 */
package torlaza.lulong.messenger.power.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * MVP Activity 基类：加载布局、绑定控件、创建并关联 Presenter，提供加载框和多 Fragment 切换。
 */
public abstract class BaseActivity<P extends BaseContract.BasePresenter> extends RxAppCompatActivity
        implements BaseContract.BaseView {

    /**
     * Set by subclasses in initPresenter; when it stays null, attach and detach are skipped.
     */
    protected P mPresenter;
    private Unbinder unbinder;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent, so the root element's own width and height
        // attributes are not applied.
        View root = LayoutInflater.from(this).inflate(getContentLayout(), null);
        setContentView(root);
        // This must follow setContentView so the views exist when ButterKnife looks them up.
        unbinder = ButterKnife.bind(this);
        initPresenter();
        // The presenter is attached before bindView and initData so that both can already call it
        // with a live view.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        bindView(root, savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed first so a showing dialog is not left on a destroyed window.
        hideLoadingDialog();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        // Streams composed with this transformer end when the activity reaches onDestroy.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    public void showLoadingDialog() {
        showLoadingDialog("加载中...");
    }

    public void showLoadingDialog(String msg) {
        // No dialog is shown once the activity is finishing, since its window is going away.
        if (isFinishing()) {
            return;
        }
        // One dialog is created on first use and reused after that; later calls only change its
        // message.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public SupportDelegate getSupportDelegate() {
        // A new delegate is made on every call; it holds only the activity and its manager, so any
        // two instances behave the same.
        return new SupportDelegate(this, getSupportFragmentManager());
    }

    @SuppressWarnings("unchecked")
    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        // The tag is the class's full name, the same tag SupportDelegate uses when adding; the
        // result is null if no fragment of that class was added.
        return (T) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    @Override
    public void onBackPressed() {
        // Routed through onBackPressedSupport so subclasses can override that method; the base
        // version runs the platform behavior.
        onBackPressedSupport();
    }

    /**
     * 返回键：有 Fragment 回退栈时先回退，否则关闭界面
     */
    public void onBackPressedSupport() {
        super.onBackPressed();
    }

    public abstract int getContentLayout();

    public abstract void bindView(View root, Bundle savedInstanceState);

    public abstract void initData();

    protected abstract void initPresenter();

    public abstract void onRetry();
}
