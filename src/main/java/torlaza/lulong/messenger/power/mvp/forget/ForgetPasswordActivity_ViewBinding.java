/*
 * Wires ForgetPasswordActivity's fields to views in the inflated layout and routes clicks on the
 * code label and the confirm button to getVerifyCode and submit. Each lookup fails fast, with a
 * message naming the field, if the view is missing or of another type. unbind reverses all of
 * this: it nulls the fields, detaches both click listeners and clears target, so a second call
 * throws.
 */
package torlaza.lulong.messenger.power.mvp.forget;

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

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener from the code label.
     */
    private View view2131296603;

    /**
     * Kept so that unbind can remove the click listener from the confirm button.
     */
    private View view2131296364;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.id_phone, "field 'tvPhone'", TextView.class);
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.verify_num, "field 'etVerifyCode'", EditText.class);
        // Looked up once and used both as the tvGetVerifyCode field and as the click source.
        view2131296603 = Utils.findRequiredView(source, R.id.get_verify_num, "field 'tvGetVerifyCode' and method 'getVerifyCode'");
        target.tvGetVerifyCode = Utils.castView(view2131296603, R.id.get_verify_num, "field 'tvGetVerifyCode'", TextView.class);
        ((View)view2131296603).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getVerifyCode();
            }
        });
        target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'etNewPassword'", EditText.class);
        target.etNewPasswordAgain = Utils.findRequiredViewAsType(source, R.id.new_password_second, "field 'etNewPasswordAgain'", EditText.class);
        // Follows the same pattern for the confirm button: one view serves as btnOK and triggers
        // submit through a debouncing listener that filters rapid repeat clicks.
        view2131296364 = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnOK' and method 'submit'");
        target.btnOK = Utils.castView(view2131296364, R.id.btn_confirm, "field 'btnOK'", Button.class);
        ((View)view2131296364).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvPhone = null;
        target.etVerifyCode = null;
        target.tvGetVerifyCode = null;
        target.etNewPassword = null;
        target.etNewPasswordAgain = null;
        target.btnOK = null;
        target.toolbar = null;

        view2131296603.setOnClickListener(null);
        view2131296603 = null;
        view2131296364.setOnClickListener(null);
        view2131296364 = null;

        this.target = null;
    }
}
