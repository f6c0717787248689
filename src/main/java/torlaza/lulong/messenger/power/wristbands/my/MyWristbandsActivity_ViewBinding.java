/*
 * Assigns the activity's recycler view and toolbar from the source view by id, throwing if a view
 * is missing or of the wrong type; unbind() nulls both fields and drops the activity.
 */
package torlaza.lulong.messenger.power.wristbands.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class MyWristbandsActivity_ViewBinding<T extends MyWristbandsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyWristbandsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.myRecyclerview = Utils.findRequiredViewAsType(source, R.id.my_wristbands_recycclerview, "field 'myRecyclerview'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myRecyclerview = null;
    target.toolbar = null;

    this.target = null;
  }
}
