/*
 * Binds WristbandsHomeActivity's annotated views and click handlers from an inflated root view.
 * The constructor finds the four fields by id and fails if any is missing or of the wrong type. It
 * also hooks the menu and relocation buttons to listeners that call menu and reLocation. Both
 * button views are kept so unbind can detach their listeners, and unbind then clears the target's
 * fields.
 */
package torlaza.lulong.messenger.power.wristbands.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;

import torlaza.lulong.messenger.power.R;

public class WristbandsHomeActivity_ViewBinding<T extends WristbandsHomeActivity> implements Unbinder {
  protected T target;

  private View view2131297261;

  private View view2131297263;

  @UiThread
  public WristbandsHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.w_home_mapview, "field 'mapView'", MapView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.battery_bar, "field 'progressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.w_title_tv, "field 'tvTitle'", TextView.class);
    // The listeners are debounced, so rapid repeated taps do not each reach the handler.
    view = Utils.findRequiredView(source, R.id.w_home_menu, "method 'menu'");
    view2131297261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.menu();
      }
    });
    view = Utils.findRequiredView(source, R.id.w_home_relocation, "method 'reLocation'");
    view2131297263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.reLocation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mapView = null;
    target.progressBar = null;
    target.toolbar = null;
    target.tvTitle = null;

    view2131297261.setOnClickListener(null);
    view2131297261 = null;
    view2131297263.setOnClickListener(null);
    view2131297263 = null;

    this.target = null;
  }
}
