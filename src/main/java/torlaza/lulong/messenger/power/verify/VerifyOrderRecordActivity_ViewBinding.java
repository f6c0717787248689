/*
 * Connects a VerifyOrderRecordActivity to its layout by looking up the toolbar, record
 * RecyclerView and SwipeRefreshLayout under the source view and storing them in the target's
 * fields. No click handlers are bound here, because the activity wires its own. unbind clears the
 * three fields and may run only once.
 */
package torlaza.lulong.messenger.power.verify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class VerifyOrderRecordActivity_ViewBinding<T extends VerifyOrderRecordActivity> implements Unbinder {
  /**
   * Cleared by unbind, which uses the null value to detect a repeat call.
   */
  protected T target;

  @UiThread
  public VerifyOrderRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain all three views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.reocrdRecyclerview = Utils.findRequiredViewAsType(source, R.id.order_record_recycclerview, "field 'reocrdRecyclerview'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.order_record_swip, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.reocrdRecyclerview = null;
    target.swipeRefreshLayout = null;

    this.target = null;
  }
}
