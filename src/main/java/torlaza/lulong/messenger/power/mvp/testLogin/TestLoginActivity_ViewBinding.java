/*
 * Generated binder that wires TestLoginActivity's forgot-password text to forgetPassword and
 * removes that wiring on unbind. The clicked view is kept in a field so unbind can detach its
 * listener. After unbind the target is forgotten and a second call throws.
 */
package torlaza.lulong.messenger.power.mvp.testLogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class TestLoginActivity_ViewBinding<T extends TestLoginActivity> implements Unbinder {
  protected T target;

  private View view2131296748;

  @UiThread
  public TestLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_forget_password_tv, "method 'forgetPassword'");
    view2131296748 = view;
    // ButterKnife's debouncing listener ignores repeat clicks that come in quick succession, so a
    // double tap opens the reset screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Detaching the listener drops the anonymous class's reference to the activity.
    view2131296748.setOnClickListener(null);
    view2131296748 = null;

    this.target = null;
  }
}
