/*
 * onSupportVisible fires when the fragment becomes visible to the user: on resume if it is not
 * hidden, and on being unhidden while resumed. Subclasses override it.
 */
package torlaza.lulong.messenger.power.base;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Fragment 基类：提供宿主 Activity、切换代理和可见回调 onSupportVisible。
 */
public class SupportFragment extends RxFragment {

    protected FragmentActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes a FragmentActivity host; any other host throws ClassCastException here.
        _mActivity = (FragmentActivity) context;
    }

    public SupportDelegate getSupportDelegate() {
        // getFragmentManager returns the manager this fragment was added to, so the delegate swaps
        // this fragment's siblings.
        return new SupportDelegate(_mActivity, getFragmentManager());
    }

    /**
     * 界面对用户可见时调用：显示后的 onResume，以及被 showHideFragment 显示时
     */
    public void onSupportVisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment resumes with its host but is not seen, so it gets no callback.
        if (!isHidden()) {
            onSupportVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment unhidden while paused gets the callback later, from onResume.
        if (!hidden && isResumed()) {
            onSupportVisible();
        }
    }
}
