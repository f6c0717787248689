/*
 * Connects RegisterFragment's annotated fields and click methods to views in the inflated layout,
 * and releases them in unbind. The constructor looks up each required view and casts it to the
 * field's type. It keeps the two clickable views so their listeners can be cleared later. Clicks
 * pass through DebouncingOnClickListener to register and sendVerifyCode.
 */
package torlaza.lulong.messenger.power.electromobile.fragment.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class RegisterFragment_ViewBinding<T extends RegisterFragment> implements Unbinder {
  protected T target;

  /**
   * Clickable views kept only so unbind can detach their listeners.
   */
  private View view2131297020;

  private View view2131297026;

  @UiThread
  public RegisterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The description text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.register_ok_btn, "field 'btnComplete' and method 'register'");
    target.btnComplete = Utils.castView(view, R.id.register_ok_btn, "field 'btnComplete'", Button.class);
    view2131297020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.register_phone_et, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.register_code_et, "field 'etCode'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.register_password_et, "field 'etPassword'", EditText.class);
    target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.register_password_again_et, "field 'etPasswordAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_send_tv, "field 'tvSend' and method 'sendVerifyCode'");
    target.tvSend = Utils.castView(view, R.id.register_send_tv, "field 'tvSend'", TextView.class);
    view2131297026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendVerifyCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is cleared at the end. The fields are nulled so the
    // fragment drops its view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnComplete = null;
    target.etPhone = null;
    target.etCode = null;
    target.etPassword = null;
    target.etPasswordAgain = null;
    target.tvSend = null;

    view2131297020.setOnClickListener(null);
    view2131297020 = null;
    view2131297026.setOnClickListener(null);
    view2131297026 = null;

    this.target = null;
  }
}
