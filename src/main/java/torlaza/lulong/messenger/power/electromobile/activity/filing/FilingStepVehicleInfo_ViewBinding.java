/*
 * Binds the vehicle-info filing screen. The constructor finds six views (four text views, the
 * complete button and the toolbar) and assigns them to the activity's fields. It also attaches
 * debouncing click listeners, so the button and four picker rows call complete, type, brand, color
 * and purchasingDate. unbind clears those fields, detaches all five listeners and then drops
 * target, so a second call throws.
 */
package torlaza.lulong.messenger.power.electromobile.activity.filing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class FilingStepVehicleInfo_ViewBinding<T extends FilingStepVehicleInfo> implements Unbinder {
  /**
   * Activity that receives the views; unbind nulls it, and a repeated unbind is caught by that.
   */
  protected T target;

  /**
   * These five views keep references to the tapped views for unbind; the four picker rows are not
   * fields of the activity, so these are their only references here.
   */
  private View view2131296365;

  private View view2131296586;

  private View view2131296574;

  private View view2131296576;

  private View view2131296582;

  @UiThread
  public FilingStepVehicleInfo_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.filing_vehicle_brand_tv, "field 'tvBrand'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.filing_vehicle_color_tv, "field 'tvColor'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.filing_vehicle_type_tv, "field 'tvType'", TextView.class);
    target.tvPurchasingDate = Utils.findRequiredViewAsType(source, R.id.filing_vehicle_purchasing_date_tv, "field 'tvPurchasingDate'", TextView.class);
    // The button is both a field and a click target, so it is looked up once, cast for the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_filing_complete, "field 'btnComplete' and method 'complete'");
    target.btnComplete = Utils.castView(view, R.id.btn_filing_complete, "field 'btnComplete'", Button.class);
    view2131296365 = view;
    // Debouncing drops clicks that arrive before the previous one has been handled, so a double
    // tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The picker rows are looked up by ids other than their text views, and taps on a row call the
    // method named in the description.
    view = Utils.findRequiredView(source, R.id.filing_vehicle_type, "method 'type'");
    view2131296586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.type();
      }
    });
    view = Utils.findRequiredView(source, R.id.filing_vehicle_brand, "method 'brand'");
    view2131296574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.brand();
      }
    });
    view = Utils.findRequiredView(source, R.id.filing_vehicle_color, "method 'color'");
    view2131296576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.color();
      }
    });
    view = Utils.findRequiredView(source, R.id.filing_vehicle_purchasing_date, "method 'purchasingDate'");
    view2131296582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.purchasingDate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBrand = null;
    target.tvColor = null;
    target.tvType = null;
    target.tvPurchasingDate = null;
    target.btnComplete = null;
    target.toolbar = null;

    // Listeners are removed through the stored views, because the picker rows are reachable only
    // through them.
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
    view2131296586.setOnClickListener(null);
    view2131296586 = null;
    view2131296574.setOnClickListener(null);
    view2131296574 = null;
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
    view2131296582.setOnClickListener(null);
    view2131296582 = null;

    // Cleared last so any later unbind reaches the check above.
    this.target = null;
  }
}
