/*
 * Butter Knife binding for ReportLossListActivity. The constructor looks up the toolbar, refresh
 * layout and list by id in the source view and stores them in the activity's fields, and unbind
 * clears them again.
 */
package torlaza.lulong.messenger.power.electromobile.activity.loss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class ReportLossListActivity_ViewBinding<T extends ReportLossListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ReportLossListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.loss_record_swip, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.lossRecyclerview = Utils.findRequiredViewAsType(source, R.id.loss_record_recyclerview, "field 'lossRecyclerview'", RecyclerView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.swipeRefreshLayout = null;
        target.lossRecyclerview = null;


        // Dropping the reference marks the binding as cleared and stops it holding on to the
        // activity.
        this.target = null;
    }
}
