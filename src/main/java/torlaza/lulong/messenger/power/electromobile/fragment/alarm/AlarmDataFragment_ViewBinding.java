/*
 * Connects the views of the alarm layout to the fragment's fields and routes the date label's
 * click to the fragment's date method. The constructor looks each view up by id in the source view
 * and casts it to the field's type, failing with a message naming the field if one is missing or
 * of the wrong type. unbind reverses this: it nulls every field, removes the click listener and
 * drops the target, so a second call throws.
 */
package torlaza.lulong.messenger.power.electromobile.fragment.alarm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

import torlaza.lulong.messenger.power.R;

public class AlarmDataFragment_ViewBinding<T extends AlarmDataFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View alarmDataDateView;

  @UiThread
  public AlarmDataFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.lineChart = Utils.findRequiredViewAsType(source, R.id.linechart, "field 'lineChart'", LineChart.class);
    // The date view is looked up once and serves both as the tvDate field and as the click source.
    View view = Utils.findRequiredView(source, R.id.alarm_data_date, "field 'tvDate' and method 'date'");
    target.tvDate = Utils.castView(view, R.id.alarm_data_date, "field 'tvDate'", TextView.class);
    alarmDataDateView = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.date();
      }
    });
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.alarm_data_sum_tv, "field 'tvSum'", TextView.class);
    target.vibrateBar = Utils.findRequiredViewAsType(source, R.id.vibrate_bar, "field 'vibrateBar'", ProgressBar.class);
    target.mobileBar = Utils.findRequiredViewAsType(source, R.id.mobile_bar, "field 'mobileBar'", ProgressBar.class);
    target.outageBar = Utils.findRequiredViewAsType(source, R.id.outage_bar, "field 'outageBar'", ProgressBar.class);
    target.crossDomainBar = Utils.findRequiredViewAsType(source, R.id.cross_domain_bar, "field 'crossDomainBar'", ProgressBar.class);
    target.vibrateSum = Utils.findRequiredViewAsType(source, R.id.vibrate_num_tv, "field 'vibrateSum'", TextView.class);
    target.mobileSum = Utils.findRequiredViewAsType(source, R.id.mobile_num_tv, "field 'mobileSum'", TextView.class);
    target.outageSum = Utils.findRequiredViewAsType(source, R.id.outage_num_tv, "field 'outageSum'", TextView.class);
    target.crossDomainSum = Utils.findRequiredViewAsType(source, R.id.cross_domain_num_tv, "field 'crossDomainSum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lineChart = null;
    target.tvDate = null;
    target.tvSum = null;
    target.vibrateBar = null;
    target.mobileBar = null;
    target.outageBar = null;
    target.crossDomainBar = null;
    target.vibrateSum = null;
    target.mobileSum = null;
    target.outageSum = null;
    target.crossDomainSum = null;

    alarmDataDateView.setOnClickListener(null);
    alarmDataDateView = null;

    this.target = null;
  }
}
