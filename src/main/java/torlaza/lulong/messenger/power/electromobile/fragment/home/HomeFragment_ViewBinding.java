/*
 * Wires a HomeFragment's views and taps when it is constructed, and releases them in unbind. The
 * constructor looks up each view by id in the source hierarchy and assigns the map, weather and
 * toolbar fields on the fragment. It also attaches debounced click listeners that forward to the
 * fragment's weather, message, alarmSetting, reLocation and menu methods. Clicked views are kept
 * in private fields so unbind can detach their listeners. A binding can be unbound only once; a
 * second unbind throws.
 */
package torlaza.lulong.messenger.power.electromobile.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;

import torlaza.lulong.messenger.power.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * These views carry click listeners and are held so unbind can detach them. Of these, only the
   * weather layout is also copied to a fragment field, target.weatherLinearLayout.
   */
  private View weatherLinearLayoutView;

  private View msgView;

  private View alarmSettingView;

  private View relocationView;

  private View menuView;

  /**
   * Must run on the main thread. Every lookup is required, so a layout lacking any of these ids
   * makes construction fail rather than leave a null field.
   */
  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.home_mapview, "field 'mapView'", MapView.class);
    // The weather layout is both a field and a click target, so it is found once as a plain View,
    // cast for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.weather_linearlayout, "field 'weatherLinearLayout' and method 'weather'");
    target.weatherLinearLayout = Utils.castView(view, R.id.weather_linearlayout, "field 'weatherLinearLayout'", LinearLayout.class);
    weatherLinearLayoutView = view;
    // Debounced: a repeat tap that arrives before the listener re-enables itself on the main
    // thread is ignored, so a quick double tap calls weather() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weather();
      }
    });
    target.weatherFL = Utils.findRequiredViewAsType(source, R.id.weather_fl, "field 'weatherFL'", FrameLayout.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.home_weather_detail, "field 'tvWeather'", TextView.class);
    target.ivWeather = Utils.findRequiredViewAsType(source, R.id.home_weather_pic, "field 'ivWeather'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // These four views are only click targets, so they get no field on the fragment.
    view = Utils.findRequiredView(source, R.id.home_msg, "method 'message'");
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_alarm_setting, "method 'alarmSetting'");
    alarmSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alarmSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_relocation, "method 'reLocation'");
    relocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_menu, "method 'menu'");
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menu();
      }
    });
  }

  /**
   * Reads target into a local first so the already-cleared check and the resets use one reference;
   * a second call throws IllegalStateException. Fragment fields are cleared, then each listener is
   * detached so the views stop referencing the fragment. Target is nulled last to mark the binding
   * spent.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mapView = null;
    target.weatherLinearLayout = null;
    target.weatherFL = null;
    target.tvWeather = null;
    target.ivWeather = null;
    target.toolbar = null;

    weatherLinearLayoutView.setOnClickListener(null);
    weatherLinearLayoutView = null;
    msgView.setOnClickListener(null);
    msgView = null;
    alarmSettingView.setOnClickListener(null);
    alarmSettingView = null;
    relocationView.setOnClickListener(null);
    relocationView = null;
    menuView.setOnClickListener(null);
    menuView = null;

    this.target = null;
  }
}
