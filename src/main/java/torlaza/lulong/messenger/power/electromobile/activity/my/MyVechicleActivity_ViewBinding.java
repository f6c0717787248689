/*
 * Connects MyVechicleActivity's annotated view fields and the add button's click handler to views
 * found in the inflated layout, and releases them again on unbind. The constructor fails through
 * findRequiredView when a listed id is missing from the layout.
 */
package torlaza.lulong.messenger.power.electromobile.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class MyVechicleActivity_ViewBinding<T extends MyVechicleActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the add button so unbind can remove its listener.
   */
  private View view2131296833;

  @UiThread
  public MyVechicleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.myRecyclerview = Utils.findRequiredViewAsType(source, R.id.my_recycclerview, "field 'myRecyclerview'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_swip, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.my_vehicle_add_iv, "method 'addVehicle'");
    view2131296833 = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap does not open the
    // add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addVehicle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.myRecyclerview = null;
    target.toolbar = null;
    target.swipeRefreshLayout = null;

    view2131296833.setOnClickListener(null);
    view2131296833 = null;

    this.target = null;
  }
}
