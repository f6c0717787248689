/*
 * Fills LossDetailActivity's toolbar and its eleven TextView fields from the layout by id, and
 * sets all twelve back to null on unbind. Each lookup uses findRequiredViewAsType, which throws
 * and names the field if the id is absent or the view has another class.
 * LossDetailActivity.bindView dereferences these fields, so it relies on them having been set
 * here. unbind may run once; a second call throws IllegalStateException.
 */
package torlaza.lulong.messenger.power.electromobile.activity.loss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class LossDetailActivity_ViewBinding<T extends LossDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LossDetailActivity_ViewBinding(T target, View source) {
        // Stored so unbind can reach the fields and can detect a second call.
        this.target = target;

        // Each description string names the target field, so a failed lookup reports which binding
        // broke.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvVehicleNum = Utils.findRequiredViewAsType(source, R.id.detail_vehicle_num_tv, "field 'tvVehicleNum'", TextView.class);
        target.tvLossDate = Utils.findRequiredViewAsType(source, R.id.detail_date_tv, "field 'tvLossDate'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.detail_address_tv, "field 'tvAddress'", TextView.class);
        target.tvOwner = Utils.findRequiredViewAsType(source, R.id.detail_owner_tv, "field 'tvOwner'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.detail_phone_tv, "field 'tvPhone'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.detail_remarks_tv, "field 'tvRemark'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.detail_state_tv, "field 'tvState'", TextView.class);
        target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.detail_feedback_tv, "field 'tvFeedback'", TextView.class);
        target.tvAuditPerson = Utils.findRequiredViewAsType(source, R.id.detail_audit_person_tv, "field 'tvAuditPerson'", TextView.class);
        target.tvAuditDate = Utils.findRequiredViewAsType(source, R.id.detail_audit_date_tv, "field 'tvAuditDate'", TextView.class);
        target.tvLossType = Utils.findRequiredViewAsType(source, R.id.detail_loss_type_tv, "field 'tvLossType'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The local copy is checked first, so a repeated unbind throws before it touches any
        // field.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every field drops the activity's references to the views after unbind.
        target.toolbar = null;
        target.tvVehicleNum = null;
        target.tvLossDate = null;
        target.tvAddress = null;
        target.tvOwner = null;
        target.tvPhone = null;
        target.tvRemark = null;
        target.tvState = null;
        target.tvFeedback = null;
        target.tvAuditPerson = null;
        target.tvAuditDate = null;
        target.tvLossType = null;

        // Clearing target marks the binding as released; a later unbind then fails the null check.
        this.target = null;
    }
}
