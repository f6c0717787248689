/*
 * ButterKnife binder for ShowManagerFilingVehicleActivity. The constructor resolves each annotated
 * view id inside the inflated source view and writes it into the matching field of the target.
 * unbind nulls those same fields and forgets the target. No click handlers are bound on this
 * screen, so unbinding has no listeners to detach, and it may succeed only once per binder.
 */
package torlaza.lulong.messenger.power.electromobile.activity.filing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class ShowManagerFilingVehicleActivity_ViewBinding<T extends ShowManagerFilingVehicleActivity> implements Unbinder {
  /**
   * The activity being bound; set in the constructor and cleared by unbind, which uses that null
   * to detect a repeated call.
   */
  protected T target;

  /**
   * Requires the inflated layout and the UI thread. Each lookup throws if its id is missing from
   * source or the view is not of the requested class, and the description names the field. A
   * layout that lacks any of these eighteen views therefore fails here, before
   * showFilingVehicleByFilingId can touch a missing view.
   */
  @UiThread
  public ShowManagerFilingVehicleActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvOutlets = Utils.findRequiredViewAsType(source, R.id.completed_filing_outlets, "field 'tvOutlets'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.completed_filing_vehicle_type_tv, "field 'tvType'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.completed_filing_vehicle_brand_tv, "field 'tvBrand'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.completed_filing_vehicle_color_tv, "field 'tvColor'", TextView.class);
    target.tvPurchaseDate = Utils.findRequiredViewAsType(source, R.id.completed_filing_vehicle_purchasing_date_tv, "field 'tvPurchaseDate'", TextView.class);
    target.tvVehicleCode = Utils.findRequiredViewAsType(source, R.id.completed_filing_vehicle_vehicle_code_tv, "field 'tvVehicleCode'", TextView.class);
    target.tvMachineCode = Utils.findRequiredViewAsType(source, R.id.completed_filing_vehicle_machine_tv, "field 'tvMachineCode'", TextView.class);
    target.tvVIN = Utils.findRequiredViewAsType(source, R.id.completed_filing_vehicle_vin_tv, "field 'tvVIN'", TextView.class);
    target.tvProxyName = Utils.findRequiredViewAsType(source, R.id.completed_filing_proxy_name_tv, "field 'tvProxyName'", TextView.class);
    target.tvProxyCetificate = Utils.findRequiredViewAsType(source, R.id.completed_filing_proxy_certificate_tv, "field 'tvProxyCetificate'", TextView.class);
    target.tvProxyCetificateType = Utils.findRequiredViewAsType(source, R.id.completed_filing_proxy_certificate_type_tv, "field 'tvProxyCetificateType'", TextView.class);
    target.tvProxyPhone = Utils.findRequiredViewAsType(source, R.id.completed_filing_proxy_phone_tv, "field 'tvProxyPhone'", TextView.class);
    target.tvProxyAddress = Utils.findRequiredViewAsType(source, R.id.completed_filing_proxy_address_tv, "field 'tvProxyAddress'", TextView.class);
    target.tvChipID = Utils.findRequiredViewAsType(source, R.id.completed_filing_chip_tv, "field 'tvChipID'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.completed_filing_vehicle_price_tv, "field 'tvPrice'", TextView.class);
    target.proxyLinearlayout = Utils.findRequiredViewAsType(source, R.id.proxy_info_ll, "field 'proxyLinearlayout'", LinearLayout.class);
    target.photoRecyclerView = Utils.findRequiredViewAsType(source, R.id.completed_filing_photos_recyclerview, "field 'photoRecyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the layout's views once unbound; any
    // access after this sees null.
    target.tvOutlets = null;
    target.tvType = null;
    target.tvBrand = null;
    target.tvColor = null;
    target.tvPurchaseDate = null;
    target.tvVehicleCode = null;
    target.tvMachineCode = null;
    target.tvVIN = null;
    target.tvProxyName = null;
    target.tvProxyCetificate = null;
    target.tvProxyCetificateType = null;
    target.tvProxyPhone = null;
    target.tvProxyAddress = null;
    target.tvChipID = null;
    target.tvPrice = null;
    target.proxyLinearlayout = null;
    target.photoRecyclerView = null;
    target.toolbar = null;

    // Clearing the target marks this binder as spent, so the guard above catches any later unbind.
    this.target = null;
  }
}
