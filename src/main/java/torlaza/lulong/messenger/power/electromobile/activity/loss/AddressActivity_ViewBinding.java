/*
 * Assigns AddressActivity's list, map, toolbar and relocate-button fields from the inflated
 * layout, and sets them back to null on unbind. findRequiredViewAsType throws if an id is missing
 * or the view has another class, so a layout mismatch fails here instead of leaving a null field.
 * unbind works once; a second call throws IllegalStateException.
 */
package torlaza.lulong.messenger.power.electromobile.activity.loss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;

import torlaza.lulong.messenger.power.R;

public class AddressActivity_ViewBinding<T extends AddressActivity> implements Unbinder {
    protected T target;

    @UiThread
    public AddressActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup names its field in the message text, so an exception tells which binding
        // failed.
        target.mainAddress = Utils.findRequiredViewAsType(source, R.id.address_list, "field 'mainAddress'", RecyclerView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.address_map, "field 'mapView'", MapView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ivRelocated = Utils.findRequiredViewAsType(source, R.id.address_relocate, "field 'ivRelocated'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mainAddress = null;
        // Once mapView is null here, AddressActivity's location listener ignores later fixes,
        // because it returns when mapView is null.
        target.mapView = null;
        target.toolbar = null;
        target.ivRelocated = null;

        // Clearing target marks the binding as released, and a later unbind then fails the check
        // above.
        this.target = null;
    }
}
