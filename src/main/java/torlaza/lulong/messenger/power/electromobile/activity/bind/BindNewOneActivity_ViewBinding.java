/*
 * Wires BindNewOneActivity to its layout. The constructor stores the toolbar, the equipment field
 * and the OK button on the target, and sets click listeners on the OK and scan views that call
 * bindOK and scan. The two clicked views are kept in fields so that unbind can remove their
 * listeners before clearing every reference. unbind works only once.
 */
package torlaza.lulong.messenger.power.electromobile.activity.bind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class BindNewOneActivity_ViewBinding<T extends BindNewOneActivity> implements Unbinder {
  protected T target;

  private View view2131296348;

  private View view2131296351;

  @UiThread
  public BindNewOneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etEquipmentNum = Utils.findRequiredViewAsType(source, R.id.bind_equipment_num, "field 'etEquipmentNum'", EditText.class);
    // The OK view serves both the btnOk field and the bindOK click, so it is found once and then
    // cast to Button.
    view = Utils.findRequiredView(source, R.id.bind_ok, "field 'btnOk' and method 'bindOK'");
    target.btnOk = Utils.castView(view, R.id.bind_ok, "field 'btnOk'", Button.class);
    view2131296348 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not send the bind request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindOK();
      }
    });
    // The scan view has no field on the activity; it is held only in view2131296351 so that unbind
    // can reach it.
    view = Utils.findRequiredView(source, R.id.bind_scan, "method 'scan'");
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.etEquipmentNum = null;
    target.btnOk = null;

    // The listeners are cleared so these views stop calling into an activity whose bindings are
    // gone.
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;

    this.target = null;
  }
}
