/*
 * Connects FilingInfoActivity to its layout: the constructor finds each required view by id,
 * stores it in the activity's fields and attaches click listeners that call userInfo, vehicleInfo
 * and bindChip. unbind reverses this, clearing the fields and listeners so the views no longer
 * point back to the activity. The constructor must run before any bound field is used, and unbind
 * may be called only once.
 */
package torlaza.lulong.messenger.power.electromobile.activity.filing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class FilingInfoActivity_ViewBinding<T extends FilingInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these three fields keeps a clickable view so unbind can remove its listener.
   */
  private View view2131296559;

  private View view2131296560;

  private View view2131296558;

  /**
   * Utils.findRequiredView and findRequiredViewAsType throw when an id is missing from the layout
   * or has the wrong view type, so a layout change without a matching id fails here at bind time.
   */
  @UiThread
  public FilingInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvFilingUserState = Utils.findRequiredViewAsType(source, R.id.filing_user_state, "field 'tvFilingUserState'", TextView.class);
    target.imgVehcleStep = Utils.findRequiredViewAsType(source, R.id.id_vehicle_info_step_img, "field 'imgVehcleStep'", ImageView.class);
    target.tvFilingVehicleState = Utils.findRequiredViewAsType(source, R.id.filing_vehicle_state, "field 'tvFilingVehicleState'", TextView.class);
    target.tvFilingChipState = Utils.findRequiredViewAsType(source, R.id.filing_chip_state, "field 'tvFilingChipState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.filing_info_user_fl, "method 'userInfo'");
    view2131296559 = view;
    // DebouncingOnClickListener drops a second click that comes before the first one's handling
    // has finished, so a double tap starts one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.filing_info_vehicle_fl, "method 'vehicleInfo'");
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vehicleInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.filing_info_chip_fl, "method 'bindChip'");
    view2131296558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindChip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails fast because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tvFilingUserState = null;
    target.imgVehcleStep = null;
    target.tvFilingVehicleState = null;
    target.tvFilingChipState = null;

    // Listeners are removed before the references are dropped, so a late click cannot reach a
    // cleared activity.
    view2131296559.setOnClickListener(null);
    view2131296559 = null;
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296558.setOnClickListener(null);
    view2131296558 = null;

    this.target = null;
  }
}
