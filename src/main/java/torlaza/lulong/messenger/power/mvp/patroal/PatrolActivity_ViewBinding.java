/*
 * Fills a PatrolActivity's Baidu MapView and toolbar fields from the views under source, and
 * clears them again in unbind. Each instance serves one bind and one unbind.
 */
package torlaza.lulong.messenger.power.mvp.patroal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;

import torlaza.lulong.messenger.power.R;

public class PatrolActivity_ViewBinding<T extends PatrolActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PatrolActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The map view is found by its bmapView id. A missing or differently typed view throws at bind
    // time rather than later.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.toolbar = null;

    this.target = null;
  }
}
