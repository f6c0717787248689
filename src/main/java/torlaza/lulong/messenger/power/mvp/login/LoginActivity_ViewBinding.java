/*
 * Connects LoginActivity's forget-password view to its forgetPassword method and undoes that link
 * in unbind. The constructor requires the view to exist in source, and clicks go through a
 * debouncing listener, so rapid repeated taps collapse into one call.
 */
package torlaza.lulong.messenger.power.mvp.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    protected T target;

    private View forgetPasswordView;

    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        forgetPasswordView = Utils.findRequiredView(source, R.id.login_forget_password_tv, "method 'forgetPassword'");
        forgetPasswordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.forgetPassword();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because the first one cleared the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        forgetPasswordView.setOnClickListener(null);
        forgetPasswordView = null;

        this.target = null;
    }
}
