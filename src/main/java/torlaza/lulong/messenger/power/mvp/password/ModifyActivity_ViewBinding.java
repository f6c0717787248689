/*
 * Connects ModifyActivity's annotated fields to views in the inflated layout. The constructor
 * looks up each id under the given root view and casts it, failing if a view is missing or has
 * another type. unbind later releases those references.
 */
package torlaza.lulong.messenger.power.mvp.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class ModifyActivity_ViewBinding<T extends ModifyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ModifyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.old_password_et, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.new_password_et, "field 'etNewPassword'", EditText.class);
    target.etNewPassword2 = Utils.findRequiredViewAsType(source, R.id.new_password2_et, "field 'etNewPassword2'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_modify_submit, "field 'btnSubmit'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to its views once the binding is
    // released.
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etNewPassword2 = null;
    target.btnSubmit = null;
    target.toolbar = null;

    this.target = null;
  }
}
