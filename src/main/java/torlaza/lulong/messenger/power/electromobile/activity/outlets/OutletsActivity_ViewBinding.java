/*
 * Fills the three @BindView fields of an OutletsActivity from its layout and clears them again on
 * unbind. Each lookup is required, so a layout lacking one of these ids fails at bind time. Unbind
 * may run once only: target is nulled, and a second call throws.
 */
package torlaza.lulong.messenger.power.electromobile.activity.outlets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class OutletsActivity_ViewBinding<T extends OutletsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public OutletsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.outletsRecyclerview = Utils.findRequiredViewAsType(source, R.id.outlets_list_recycclerview, "field 'outletsRecyclerview'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.outlets_list_swip, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the already-unbound flag; it is non-null only between construction and
        // the first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.outletsRecyclerview = null;
        target.swipeRefreshLayout = null;

        this.target = null;
    }
}
