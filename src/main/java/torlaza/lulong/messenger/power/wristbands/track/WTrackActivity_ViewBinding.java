/*
 * Connects WTrackActivity to its layout. The constructor looks up the two date views, stores them
 * in the activity's fields and routes their clicks to startDate and endDate, and unbind undoes all
 * of that. It keeps its own references to the clicked views, so unbind can remove the listeners
 * after the activity's fields are cleared.
 */
package torlaza.lulong.messenger.power.wristbands.track;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class WTrackActivity_ViewBinding<T extends WTrackActivity> implements Unbinder {
  protected T target;

  private View startDateClickView;

  private View endDateClickView;

  @UiThread
  public WTrackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // TextView; the description string names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.track_date_start, "field 'tvDateStart' and method 'startDate'");
    target.tvDateStart = Utils.castView(view, R.id.track_date_start, "field 'tvDateStart'", TextView.class);
    startDateClickView = view;
    // DebouncingOnClickListener ignores a second click that arrives before its reset runs on the
    // main thread, so a quick double tap opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.track_date_end, "field 'tvDateEnd' and method 'endDate'");
    target.tvDateEnd = Utils.castView(view, R.id.track_date_end, "field 'tvDateEnd'", TextView.class);
    endDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endDate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDateStart = null;
    target.tvDateEnd = null;

    // Removing the listeners drops their references to target, so the views no longer keep the
    // activity reachable.
    startDateClickView.setOnClickListener(null);
    startDateClickView = null;
    endDateClickView.setOnClickListener(null);
    endDateClickView = null;

    this.target = null;
  }
}
