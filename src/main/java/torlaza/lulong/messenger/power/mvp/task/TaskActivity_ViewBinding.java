/*
 * Fills TaskActivity's four view fields from views found by id under a source view, and clears
 * them again on unbind.
 */
package torlaza.lulong.messenger.power.mvp.task;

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

public class TaskActivity_ViewBinding<T extends TaskActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TaskActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has another type.
    target.missionRecyclerview = Utils.findRequiredViewAsType(source, R.id.my_mission_recyclerview, "field 'missionRecyclerview'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_mission_swip, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.my_mission_tablayout, "field 'tabLayout'", TabLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.missionRecyclerview = null;
    target.swipeRefreshLayout = null;
    target.toolbar = null;
    target.tabLayout = null;

    // Dropping target releases the activity and marks these bindings cleared.
    this.target = null;
  }
}
