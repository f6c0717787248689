/*
 * Connects the login_finish view of a LoginActivity layout to finishCurrentPage and removes that
 * link again on unbind. The constructor needs the inflated source view. unbind may run only once,
 * because a second call throws IllegalStateException.
 */
package torlaza.lulong.messenger.power.electromobile.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener that the constructor set.
     */
    private View view2131296747;

    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.login_finish, "method 'finishCurrentPage'");
        view2131296747 = view;
        // The debouncing listener ignores a second click that arrives before the first is handled,
        // so a quick double tap calls finishCurrentPage once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishCurrentPage();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Removing the listener drops the anonymous class's reference to target.
        view2131296747.setOnClickListener(null);
        view2131296747 = null;

        this.target = null;
    }
}
