/*
 * Wraps one FragmentManager without state of its own. loadMultipleRootFragment adds every fragment
 * under its class-name tag and hides all but one; showHideFragment swaps which fragment is
 * visible.
 */
package torlaza.lulong.messenger.power.base;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * 多个根 Fragment 的加载与切换（在同一个 FragmentManager 中显示一个、隐藏其余）。
 */
public class SupportDelegate {

    /**
     * Only handed back by getActivity; the transactions do not use it.
     */
    private final FragmentActivity activity;
    private final FragmentManager fragmentManager;

    public SupportDelegate(FragmentActivity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    /**
     * 把所有 Fragment 加入容器，只显示 showPosition 处的那个
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... fragments) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // The tag is the full class name, which findFragment relies on; two fragments of the
            // same class would share a tag, and a tag lookup finds only one of them.
            transaction.add(containerId, fragments[i], fragments[i].getClass().getName());
            // E.g. with showPosition 0 and two fragments, index 1 is added and then hidden; a
            // showPosition outside the array hides all of them.
            if (i != showPosition) {
                transaction.hide(fragments[i]);
            }
        }
        // commitNow applies the transaction before returning, so findFragment can see these
        // fragments right away.
        transaction.commitNow();
    }

    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        // Passing the same fragment twice does nothing, so no transaction is started.
        if (showFragment == hideFragment) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction().show(showFragment);
        if (hideFragment != null) {
            transaction.hide(hideFragment);
        }
        // commit runs later on the main thread, so onHiddenChanged fires after this method has
        // returned.
        transaction.commit();
    }
}
