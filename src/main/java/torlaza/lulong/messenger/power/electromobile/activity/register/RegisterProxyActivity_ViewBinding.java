/*
 * Binds RegisterProxyActivity to its layout. It stores the register button, phone field, code
 * field, send label and toolbar in the activity's fields. Clicks on the button go to register, and
 * clicks on the send label go to sendVerifyCode. unbind clears these fields and both listeners,
 * and it may run only once.
 */
package torlaza.lulong.messenger.power.electromobile.activity.register;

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

public class RegisterProxyActivity_ViewBinding<T extends RegisterProxyActivity> implements Unbinder {
    /**
     * target stays set until unbind, which uses a null value here to detect a second call.
     */
    protected T target;

    /**
     * The two clickable views are kept apart from the activity fields so their listeners can still
     * be detached after those fields are nulled.
     */
    private View registerButtonView;
    private View sendCodeView;

    @UiThread
    public RegisterProxyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.proxy_register_ok, "field 'btnComplete' and method 'register'");
        target.btnComplete = Utils.castView(view, R.id.proxy_register_ok, "field 'btnComplete'", Button.class);
        registerButtonView = view;
        // The debouncing listener collapses rapid repeat taps into one call, so a double tap does
        // not start two verifications.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.register();
            }
        });
        // The phone view is bound as a TextView while the code is an EditText, matching the
        // activity's field types.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.proxy_register_phone_et, "field 'etPhone'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.proxy_register_code_et, "field 'etCode'", EditText.class);
        // view is reused for the second clickable view once the first has been stored.
        view = Utils.findRequiredView(source, R.id.proxy_register_send_tv, "field 'tvSend' and method 'sendVerifyCode'");
        target.tvSend = Utils.castView(view, R.id.proxy_register_send_tv, "field 'tvSend'", TextView.class);
        sendCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendVerifyCode();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnComplete = null;
        target.etPhone = null;
        target.etCode = null;
        target.tvSend = null;
        target.toolbar = null;

        // Detaching the listeners drops their reference to target, so the views no longer keep the
        // activity reachable.
        registerButtonView.setOnClickListener(null);
        registerButtonView = null;

        sendCodeView.setOnClickListener(null);
        sendCodeView = null;

        this.target = null;
    }
}
