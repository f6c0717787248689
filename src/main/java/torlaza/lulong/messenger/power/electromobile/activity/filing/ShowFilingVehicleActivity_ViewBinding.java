/*
 * ButterKnife binder for ShowFilingVehicleActivity. Its constructor looks up each annotated view
 * inside the inflated source view and writes it into the matching field of the target. It also
 * attaches the click handler that calls closeShowView. unbind reverses all of this: it nulls every
 * field, detaches that listener and drops the target, and it may succeed only once per binder.
 */
package torlaza.lulong.messenger.power.electromobile.activity.filing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class ShowFilingVehicleActivity_ViewBinding<T extends ShowFilingVehicleActivity> implements Unbinder {
  /**
   * The activity whose fields are written; it becomes null after unbind, and the guard in unbind
   * checks that null to reject a second call.
   */
  protected T target;

  /**
   * Keeps the completion button so that unbind can remove its click listener later.
   */
  private View view2131297093;

  /**
   * Must run on the UI thread after the layout is inflated. findRequiredViewAsType throws if an id
   * is absent from source or the view has another type, and the quoted description names the field
   * in the error.
   */
  @UiThread
  public ShowFilingVehicleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivVehiclePhoto = Utils.findRequiredViewAsType(source, R.id.show_filing_vehicle_photo, "field 'ivVehiclePhoto'", ImageView.class);
    target.ivInvoice = Utils.findRequiredViewAsType(source, R.id.show_filing_invoice_photo, "field 'ivInvoice'", ImageView.class);
    target.tvOutlets = Utils.findRequiredViewAsType(source, R.id.show_filing_outlets, "field 'tvOutlets'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.show_filing_vehicle_type_tv, "field 'tvType'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.show_filing_vehicle_brand_tv, "field 'tvBrand'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.show_filing_vehicle_color, "field 'tvColor'", TextView.class);
    target.tvPurchasingDate = Utils.findRequiredViewAsType(source, R.id.show_filing_vehicle_purchasing_date_tv, "field 'tvPurchasingDate'", TextView.class);
    target.lyVehicleContent = Utils.findRequiredViewAsType(source, R.id.filing_vehicle_num_et_content, "field 'lyVehicleContent'", FrameLayout.class);
    target.etVehicleNum = Utils.findRequiredViewAsType(source, R.id.show_filing_vehicle_num_et, "field 'etVehicleNum'", TextView.class);
    target.etVehicleMachineNum = Utils.findRequiredViewAsType(source, R.id.show_filing_vehicle_machine_num_et, "field 'etVehicleMachineNum'", TextView.class);
    target.etVIN = Utils.findRequiredViewAsType(source, R.id.show_filing_vehicle_vin_num_et, "field 'etVIN'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.show_filing_vehicle_remark_et, "field 'etRemark'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.show_filing_vehicle_price_et, "field 'etPrice'", TextView.class);
    // The completion button is looked up once and used both for the btnComplete field and for the
    // listener, which is why the description names both uses.
    view = Utils.findRequiredView(source, R.id.show_btn_filing_complete, "field 'btnComplete' and method 'closeShowView'");
    target.btnComplete = Utils.castView(view, R.id.show_btn_filing_complete, "field 'btnComplete'", Button.class);
    view2131297093 = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // handled, so a quick double tap calls closeShowView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeShowView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.ivVehiclePhoto = null;
    target.ivInvoice = null;
    target.tvOutlets = null;
    target.tvType = null;
    target.tvBrand = null;
    target.tvColor = null;
    target.tvPurchasingDate = null;
    target.lyVehicleContent = null;
    target.etVehicleNum = null;
    target.etVehicleMachineNum = null;
    target.etVIN = null;
    target.etRemark = null;
    target.etPrice = null;
    target.btnComplete = null;

    // Removing the listener stops the button from holding the anonymous listener, and through it
    // the activity.
    view2131297093.setOnClickListener(null);
    view2131297093 = null;

    // Clearing the target makes any later unbind hit the guard above.
    this.target = null;
  }
}
