/*
 * Connects VehicleFragment's annotated fields and click handler to views found under a layout
 * root, and undoes that in unbind. The constructor looks up each required view by id and type.
 * unbind clears the fields and the click listener so the fragment stops referencing those views,
 * and it can succeed only once per binding.
 */
package torlaza.lulong.messenger.power.electromobile.fragment.vehicle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

import torlaza.lulong.messenger.power.R;

public class VehicleFragment_ViewBinding<T extends VehicleFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the date view.
   */
  private View view2131297223;

  @UiThread
  public VehicleFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the tvDate field and the date() click handler.
    view = Utils.findRequiredView(source, R.id.vehicle_data_date, "field 'tvDate' and method 'date'");
    target.tvDate = Utils.castView(view, R.id.vehicle_data_date, "field 'tvDate'", TextView.class);
    view2131297223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.date();
      }
    });
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage_num, "field 'tvMileage'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days_num, "field 'tvDays'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.linechart, "field 'lineChart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDate = null;
    target.tvMileage = null;
    target.tvDays = null;
    target.lineChart = null;

    view2131297223.setOnClickListener(null);
    view2131297223 = null;

    this.target = null;
  }
}
