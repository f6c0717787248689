/*
 * Connects TrackActivity's annotated fields and click handlers to its layout. The constructor
 * looks up each required view by id and stores it on the target. It also wires the refresh button
 * and the date area to refreshVechiclTrack and date through debounced listeners. unbind reverses
 * all of this and can succeed only once.
 */
package torlaza.lulong.messenger.power.electromobile.activity.track;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;

import torlaza.lulong.messenger.power.R;

public class TrackActivity_ViewBinding<T extends TrackActivity> implements Unbinder {
  protected T target;

  /**
   * Kept, as is trackDateLayout, so that unbind can detach the listener.
   */
  private View refreshTrackButton;

  private View trackDateLayout;

  @UiThread
  public TrackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTrackDate = Utils.findRequiredViewAsType(source, R.id.track_date, "field 'tvTrackDate'", TextView.class);
    View view;
    // findRequiredView fails if the id is absent from the layout, so the layout must contain both
    // clickable ids.
    view = Utils.findRequiredView(source, R.id.id_refresh_track_button, "method 'refreshVechiclTrack'");
    refreshTrackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refreshVechiclTrack();
      }
    });
    view = Utils.findRequiredView(source, R.id.track_date_fl, "method 'date'");
    trackDateLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.date();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.toolbar = null;
    target.tvTrackDate = null;

    refreshTrackButton.setOnClickListener(null);
    refreshTrackButton = null;

    trackDateLayout.setOnClickListener(null);
    trackDateLayout = null;

    this.target = null;
  }
}
