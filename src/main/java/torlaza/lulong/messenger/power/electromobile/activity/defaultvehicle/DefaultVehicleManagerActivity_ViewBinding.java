/*
 * Puts a RecyclerView and a Toolbar from the source view into the target activity's fields, and
 * nulls them on unbind. unbind may run only once before it throws.
 */
package torlaza.lulong.messenger.power.electromobile.activity.defaultvehicle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class DefaultVehicleManagerActivity_ViewBinding<T extends DefaultVehicleManagerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DefaultVehicleManagerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws if the layout has no view with this exact id, or if that view is not a
    // RecyclerView.
    target.managerRecyclerview = Utils.findRequiredViewAsType(source, R.id.manager_recycclerview, "field 'managerRecyclerview'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.managerRecyclerview = null;
    target.toolbar = null;

    this.target = null;
  }
}
