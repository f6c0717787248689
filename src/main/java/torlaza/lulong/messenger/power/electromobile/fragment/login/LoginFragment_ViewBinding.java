/*
 * Binds a LoginFragment's login button and its two text fields by id and routes debounced button
 * taps to login(). unbind undoes all of it and throws if it is called twice.
 */
package torlaza.lulong.messenger.power.electromobile.fragment.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  protected T target;

  private View loginBtnView;

  @UiThread
  public LoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The button is both a field and a click target, so it is found once, cast for btnComplete,
    // and kept in loginBtnView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ecectrol_login_btn, "field 'btnComplete' and method 'login'");
    target.btnComplete = Utils.castView(view, R.id.ecectrol_login_btn, "field 'btnComplete'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    target.etUser = Utils.findRequiredViewAsType(source, R.id.electrol_login_phone_et, "field 'etUser'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.electrol_login_password_et, "field 'etPassword'", EditText.class);
  }

  /**
   * Clears the fragment's fields, detaches the button listener, and nulls target last so a
   * repeated call fails the check.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnComplete = null;
    target.etUser = null;
    target.etPassword = null;

    loginBtnView.setOnClickListener(null);
    loginBtnView = null;

    this.target = null;
  }
}
