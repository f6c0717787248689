/*
 * Wires BindChipActivity's annotated fields to views found in the given source view and routes
 * clicks on the complete button to complete(). The constructor fills the fields, while unbind()
 * clears them and the listener and may run only once.
 */
package torlaza.lulong.messenger.power.electromobile.activity.chip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class BindChipActivity_ViewBinding<T extends BindChipActivity> implements Unbinder {
  protected T target;

  private View view2131296342;

  @UiThread
  public BindChipActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type, so the
    // layout must contain all five views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.chipIDEt = Utils.findRequiredViewAsType(source, R.id.bind_chip_id_et, "field 'chipIDEt'", TextView.class);
    target.vehicleCodeEt = Utils.findRequiredViewAsType(source, R.id.bind_chip_vehicle_code_et, "field 'vehicleCodeEt'", TextView.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.bind_chip_phone_et, "field 'phoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bind_chip_complete, "field 'btnComplete' and method 'complete'");
    target.btnComplete = Utils.castView(view, R.id.bind_chip_complete, "field 'btnComplete'", Button.class);
    // The button view is kept here so unbind() can remove its click listener later.
    view2131296342 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap does not submit
    // the form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.chipIDEt = null;
    target.vehicleCodeEt = null;
    target.phoneEt = null;
    target.btnComplete = null;

    view2131296342.setOnClickListener(null);
    view2131296342 = null;

    this.target = null;
  }
}
