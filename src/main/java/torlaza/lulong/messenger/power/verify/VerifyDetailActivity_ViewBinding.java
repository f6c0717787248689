/*
 * Wires the six @BindView fields of VerifyDetailActivity to views found by id under the given
 * root, and clears them again on unbind. The constructor must run before the activity touches
 * those fields, and unbind may be called only once.
 */
package torlaza.lulong.messenger.power.verify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class VerifyDetailActivity_ViewBinding<T extends VerifyDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public VerifyDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is absent from source or
        // its view is not of the requested class, so a layout mismatch surfaces at bind time.
        target.tvUser = Utils.findRequiredViewAsType(source, R.id.verify_detail_name_tv, "field 'tvUser'", TextView.class);
        target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.verify_detail_idcard_tv, "field 'tvIdcard'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.verify_detail_phone_tv, "field 'tvPhone'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.verify_detail_state_tv, "field 'tvState'", TextView.class);
        target.tvDetails = Utils.findRequiredViewAsType(source, R.id.verify_state_details_tv, "field 'tvDetails'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, since the first call released the
        // references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvUser = null;
        target.tvIdcard = null;
        target.tvPhone = null;
        target.tvState = null;
        target.tvDetails = null;
        target.toolbar = null;

        this.target = null;
    }
}
