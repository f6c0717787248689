/*
 * Wires ReportActivity's four annotated view fields to views found by id under the given root, and
 * clears them again. The constructor needs a root that holds all four ids with matching types,
 * because findRequiredViewAsType is used for each one. unbind nulls the fields and the stored
 * target, so a second unbind throws IllegalStateException.
 */
package torlaza.lulong.messenger.power.mvp.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class ReportActivity_ViewBinding<T extends ReportActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ReportActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field names go into the error raised when a view is missing or of the wrong
        // type.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.report_tablayout, "field 'mTabLayout'", TabLayout.class);
        target.mReportRecyclerView = Utils.findRequiredViewAsType(source, R.id.report_recyclerview, "field 'mReportRecyclerView'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.report_swip, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTabLayout = null;
        target.mReportRecyclerView = null;
        target.toolbar = null;
        target.swipeRefreshLayout = null;

        this.target = null;
    }
}
