/*
 * Connects IncompletedActivity's six view fields to views looked up by resource id under a source
 * view, and clears them again when unbind is called. The binding keeps the activity as its target
 * until unbind runs. After that, a second unbind throws.
 */
package torlaza.lulong.messenger.power.electromobile.activity.filing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class IncompletedActivity_ViewBinding<T extends IncompletedActivity> implements Unbinder {
  protected T target;

  @UiThread
  public IncompletedActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id or the view has another type. The
    // quoted field name appears in that error.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.part_filing_vehicle_type_tv, "field 'tvType'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.part_filing_vehicle_brand_tv, "field 'tvBrand'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.part_filing_vehicle_color_tv, "field 'tvColor'", TextView.class);
    target.tvPurchasingDate = Utils.findRequiredViewAsType(source, R.id.part_filing_vehicle_purchasing_date_tv, "field 'tvPurchasingDate'", TextView.class);
    target.tvRandomCode = Utils.findRequiredViewAsType(source, R.id.part_filing_vehicle_random_code_tv, "field 'tvRandomCode'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Unbinding twice is rejected, so the caller must call unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views. Any code that touches them
    // after unbind gets a null.
    target.tvType = null;
    target.tvBrand = null;
    target.tvColor = null;
    target.tvPurchasingDate = null;
    target.tvRandomCode = null;
    target.toolbar = null;

    this.target = null;
  }
}
