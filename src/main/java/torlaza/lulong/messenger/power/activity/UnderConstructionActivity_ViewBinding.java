/*
 * Binds the toolbar field of an UnderConstructionActivity to the view with id toolbar, and clears
 * the field again on unbind.
 */
package torlaza.lulong.messenger.power.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class UnderConstructionActivity_ViewBinding<T extends UnderConstructionActivity> implements Unbinder {
    protected T target;

    @UiThread
    public UnderConstructionActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the view is missing or is not a Toolbar; the quoted text names the field in
        // that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;

        // Dropping the reference keeps this binding from holding the activity alive.
        this.target = null;
    }
}
