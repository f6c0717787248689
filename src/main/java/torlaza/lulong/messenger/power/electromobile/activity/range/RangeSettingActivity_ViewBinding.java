/*
 * Connects a RangeSettingActivity to its layout. Five views are assigned to the activity's
 * @BindView fields, and the relocate and OK buttons are wired to reLocation and rangeOK. The two
 * button views are kept in fields so unbind can detach their listeners. After unbind the
 * activity's view fields are null, and a second unbind throws.
 */
package torlaza.lulong.messenger.power.electromobile.activity.range;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;

import torlaza.lulong.messenger.power.R;

public class RangeSettingActivity_ViewBinding<T extends RangeSettingActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove this button's click listener.
     */
    private View view2131297004;
    private View view2131297005;

    @UiThread
    public RangeSettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mapView'", MapView.class);
        target.ivCenterLocation = Utils.findRequiredViewAsType(source, R.id.center_location, "field 'ivCenterLocation'", ImageView.class);
        // findRequiredView fails when the id is absent from the layout, so both buttons and all
        // five bound views must exist in it.
        view = Utils.findRequiredView(source, R.id.range_relocation, "method 'reLocation'");
        view2131297005 = view;
        // DebouncingOnClickListener collapses rapid repeat taps, so a burst of taps on relocate
        // runs reLocation once rather than starting location repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reLocation();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvCenterAddress = Utils.findRequiredViewAsType(source, R.id.range_setting_center_address_tv, "field 'tvCenterAddress'", TextView.class);
        target.tvCenterRadius = Utils.findRequiredViewAsType(source, R.id.range_setting_center_radius_tv, "field 'tvCenterRadius'", TextView.class);
        view = Utils.findRequiredView(source, R.id.range_ok, "method 'rangeOK'");
        view2131297004 = view;
        // Same debouncing for the OK button, so one burst of taps sets the result and finishes
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rangeOK();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mapView = null;
        target.ivCenterLocation = null;
        target.toolbar = null;
        target.tvCenterAddress = null;
        target.tvCenterRadius = null;

        // Listeners are removed before the references are dropped, so the buttons no longer call
        // into the unbound activity.
        view2131297005.setOnClickListener(null);
        view2131297005 = null;
        view2131297004.setOnClickListener(null);
        view2131297004 = null;

        this.target = null;
    }
}
