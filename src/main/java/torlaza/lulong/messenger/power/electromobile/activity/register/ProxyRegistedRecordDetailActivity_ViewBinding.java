/*
 * Connects a ProxyRegistedRecordDetailActivity instance to its inflated layout. The constructor
 * looks up each view by resource id, stores it in the matching activity field, and wires the chip
 * text view's click to the activity's bindChip method. unbind reverses this by clearing every
 * stored field and the click listener. After that the binding is spent, and a second unbind
 * throws. The constructor must finish before the activity reads any of these fields.
 */
package torlaza.lulong.messenger.power.electromobile.activity.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

/**
 * The class is generic in T so a subclass of the activity can be bound by the same code. target is
 * kept until unbind so its fields can be cleared there.
 */
public class ProxyRegistedRecordDetailActivity_ViewBinding<T extends ProxyRegistedRecordDetailActivity> implements Unbinder {

    protected T target;

    /**
     * The chip view is held apart from target.tvChipID so unbind can still remove the click
     * listener after that field has been cleared.
     */
    private View chipView;

    @UiThread
    public ProxyRegistedRecordDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // Each findRequiredViewAsType call throws if the id is absent from source or the view is
        // not of the given class. The quoted text names the field in that error message.
        target.tvOutlets = Utils.findRequiredViewAsType(source, R.id.detail_filing_outlets, "field 'tvOutlets'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.detail_filing_vehicle_type_tv, "field 'tvType'", TextView.class);
        target.tvBrand = Utils.findRequiredViewAsType(source, R.id.detail_filing_vehicle_brand_tv, "field 'tvBrand'", TextView.class);
        target.tvColor = Utils.findRequiredViewAsType(source, R.id.detail_filing_vehicle_color_tv, "field 'tvColor'", TextView.class);
        target.tvPurchaseDate = Utils.findRequiredViewAsType(source, R.id.detail_filing_vehicle_purchasing_date_tv, "field 'tvPurchaseDate'", TextView.class);
        target.tvVehicleCode = Utils.findRequiredViewAsType(source, R.id.detail_filing_vehicle_vehicle_code_tv, "field 'tvVehicleCode'", TextView.class);
        target.tvMachineCode = Utils.findRequiredViewAsType(source, R.id.detail_filing_vehicle_machine_tv, "field 'tvMachineCode'", TextView.class);
        target.tvVIN = Utils.findRequiredViewAsType(source, R.id.detail_filing_vehicle_vin_tv, "field 'tvVIN'", TextView.class);
        target.tvProxyName = Utils.findRequiredViewAsType(source, R.id.detail_filing_proxy_name_tv, "field 'tvProxyName'", TextView.class);
        target.tvProxyCetificate = Utils.findRequiredViewAsType(source, R.id.detail_filing_proxy_certificate_tv, "field 'tvProxyCetificate'", TextView.class);
        target.tvProxyCetificateType = Utils.findRequiredViewAsType(source, R.id.detail_filing_proxy_certificate_type_tv, "field 'tvProxyCetificateType'", TextView.class);
        target.tvProxyPhone = Utils.findRequiredViewAsType(source, R.id.detail_filing_proxy_phone_tv, "field 'tvProxyPhone'", TextView.class);
        target.tvProxyAddress = Utils.findRequiredViewAsType(source, R.id.detail_filing_proxy_address_tv, "field 'tvProxyAddress'", TextView.class);
        // The chip view is both a bound field and a click target, so it is found once as a plain
        // View and then cast, rather than looked up twice.
        View view = Utils.findRequiredView(source, R.id.detail_filing_chip_tv, "field 'tvChipID' and method 'bindChip'");
        target.tvChipID = Utils.castView(view, R.id.detail_filing_chip_tv, "field 'tvChipID'", TextView.class);
        chipView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // calls bindChip once. target is final so the anonymous class can capture it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bindChip();
            }
        });
        target.tvOwnerName = Utils.findRequiredViewAsType(source, R.id.detail_filing_owner_name_tv, "field 'tvOwnerName'", TextView.class);
        target.tvCertificateType = Utils.findRequiredViewAsType(source, R.id.filing_owner_certificate_type, "field 'tvCertificateType'", TextView.class);
        target.tvCertificate = Utils.findRequiredViewAsType(source, R.id.detail_filing_idcard_tv, "field 'tvCertificate'", TextView.class);
        target.tvOwnerPhone = Utils.findRequiredViewAsType(source, R.id.detail_filing_phone_tv, "field 'tvOwnerPhone'", TextView.class);
        target.tvFIlingDate = Utils.findRequiredViewAsType(source, R.id.detail_filing_date, "field 'tvFIlingDate'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.detail_filing_vehicle_price_tv, "field 'tvPrice'", TextView.class);
        // Three ids here bind other classes than TextView: this one a LinearLayout, then a Toolbar
        // and a RecyclerView. A change to those view types in the layout must be matched here or
        // the cast check throws.
        target.proxyInfoLinearLayout = Utils.findRequiredViewAsType(source, R.id.detail_proxy_info_ll, "field 'proxyInfoLinearLayout'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.photoRecyclerView = Utils.findRequiredViewAsType(source, R.id.detail_filing_photos_recyclerview, "field 'photoRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran. Failing here stops chipView from being
        // dereferenced as null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
        target.tvOwnerName = null;
        target.tvCertificateType = null;
        target.tvCertificate = null;
        target.tvOwnerPhone = null;
        target.tvFIlingDate = null;
        target.tvPrice = null;
        target.proxyInfoLinearLayout = null;
        target.toolbar = null;
        target.photoRecyclerView = null;

        // The listener is detached before chipView is dropped, so the view no longer holds the
        // anonymous listener, which in turn holds the activity.
        chipView.setOnClickListener(null);
        chipView = null;

        // Clearing target last marks the binding as spent for the check at the top of unbind.
        this.target = null;
    }
}
