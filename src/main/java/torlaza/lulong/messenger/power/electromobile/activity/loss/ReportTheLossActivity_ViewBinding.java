/*
 * Connects the loss-report screen's views to a ReportTheLossActivity and sends taps on six views
 * to its methods. The constructor finds each view in the source by layout id and stores nine of
 * them in the target's fields. It also keeps the six clickable views in private fields so that
 * unbind can detach their listeners. unbind works once: it clears the target's fields, removes the
 * listeners and then drops the target, so a second call throws.
 */
package torlaza.lulong.messenger.power.electromobile.activity.loss;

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

public class ReportTheLossActivity_ViewBinding<T extends ReportTheLossActivity> implements Unbinder {
  /**
   * The activity being bound; it stays set until unbind, and null afterwards marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * These six fields each hold a view that gets a click listener below; unbind needs them because
   * the target's own fields are already nulled by then.
   */
  private View view2131624185;

  private View view2131624173;

  private View view2131624175;

  private View view2131624177;

  private View view2131624179;

  private View view2131624181;

  @UiThread
  public ReportTheLossActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once when the id is absent from the source or has another
    // type; the quoted text names the field in that error.
    target.tvVehicle = Utils.findRequiredViewAsType(source, R.id.report_loss_vehicle_tv, "field 'tvVehicle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.report_loss_type_tv, "field 'tvType'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.report_loss_date_tv, "field 'tvDate'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.report_loss_address_tv, "field 'tvAddress'", TextView.class);
    target.etOwner = Utils.findRequiredViewAsType(source, R.id.report_loss_name_et, "field 'etOwner'", EditText.class);
    target.etContactWay = Utils.findRequiredViewAsType(source, R.id.report_loss_contact_et, "field 'etContactWay'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.report_loss_remark_et, "field 'etRemark'", EditText.class);
    // This view serves both as the btnOK field and as the reportOk trigger, so it is looked up
    // once and then cast, rather than found twice.
    view = Utils.findRequiredView(source, R.id.report_loss_ok, "field 'btnOK' and method 'reportOk'");
    target.btnOK = Utils.castView(view, R.id.report_loss_ok, "field 'btnOK'", Button.class);
    view2131624185 = view;
    // The debouncing listener swallows rapid repeat taps, so a quick double tap calls reportOk
    // once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reportOk();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Here the view only triggers allRecords and is not stored on the target, so the private field
    // is its only reference.
    view = Utils.findRequiredView(source, R.id.report_all_tv, "method 'allRecords'");
    view2131624173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allRecords();
      }
    });
    view = Utils.findRequiredView(source, R.id.report_loss_vehicle_fl, "method 'vehicle'");
    view2131624175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vehicle();
      }
    });
    view = Utils.findRequiredView(source, R.id.report_loss_type_fl, "method 'type'");
    view2131624177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.type();
      }
    });
    view = Utils.findRequiredView(source, R.id.report_loss_date_fl, "method 'date'");
    view2131624179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.date();
      }
    });
    view = Utils.findRequiredView(source, R.id.report_loss_address_fl, "method 'address'");
    view2131624181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.address();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the listener fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVehicle = null;
    target.tvType = null;
    target.tvDate = null;
    target.tvAddress = null;
    target.etOwner = null;
    target.etContactWay = null;
    target.etRemark = null;
    target.btnOK = null;
    target.toolbar = null;

    // The listener is removed through the stored copy, since target.btnOK was just set to null;
    // this leaves the view no longer holding the anonymous listener, which refers to the target.
    view2131624185.setOnClickListener(null);
    view2131624185 = null;
    view2131624173.setOnClickListener(null);
    view2131624173 = null;
    view2131624175.setOnClickListener(null);
    view2131624175 = null;
    view2131624177.setOnClickListener(null);
    view2131624177 = null;
    view2131624179.setOnClickListener(null);
    view2131624179 = null;
    view2131624181.setOnClickListener(null);
    view2131624181 = null;

    // The target is cleared last, so the null check above catches a repeated call.
    this.target = null;
  }
}
