/*
 * Puts the equipment list's RecyclerView and the Toolbar into the target activity's fields, and
 * nulls them on unbind. A second unbind throws.
 */
package torlaza.lulong.messenger.power.electromobile.activity.equipment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class EquipmentActivity_ViewBinding<T extends EquipmentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EquipmentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws if the layout has no view with this exact id, or if that view is not a
    // RecyclerView.
    target.equipmentRecyclerview = Utils.findRequiredViewAsType(source, R.id.equipment_recycclerview, "field 'equipmentRecyclerview'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.equipmentRecyclerview = null;
    target.toolbar = null;

    this.target = null;
  }
}
