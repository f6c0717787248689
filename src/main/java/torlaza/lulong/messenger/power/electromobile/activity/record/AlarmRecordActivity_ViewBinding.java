/*
 * Connects AlarmRecordActivity's annotated fields to views found by id under the given root. It
 * also wires the date frame and the settings button to changeDate and setting through debounced
 * click listeners. Each lookup throws if its view is missing or has the wrong type. unbind
 * reverses this by nulling the fields and listeners, and a second call throws because target is
 * already cleared.
 */
package torlaza.lulong.messenger.power.electromobile.activity.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class AlarmRecordActivity_ViewBinding<T extends AlarmRecordActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View dateFLView;

  private View settingView;

  @UiThread
  public AlarmRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.reocrdRecyclerview = Utils.findRequiredViewAsType(source, R.id.alarm_record_recycclerview, "field 'reocrdRecyclerview'", RecyclerView.class);
    // One lookup serves both the dateFL field and the click handler, so the view is cast on its
    // own instead of through findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.alarm_record_date_fl, "field 'dateFL' and method 'changeDate'");
    target.dateFL = Utils.castView(view, R.id.alarm_record_date_fl, "field 'dateFL'", FrameLayout.class);
    dateFLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeDate();
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.alarm_record_date, "field 'tvDate'", TextView.class);
    target.tvDataNum = Utils.findRequiredViewAsType(source, R.id.alrm_record_data_num, "field 'tvDataNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.alarm_setting, "method 'setting'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.reocrdRecyclerview = null;
    target.dateFL = null;
    target.tvDate = null;
    target.tvDataNum = null;

    dateFLView.setOnClickListener(null);
    dateFLView = null;

    settingView.setOnClickListener(null);
    settingView = null;


    // Clearing target last marks the binding as released, which the null check at the top of
    // unbind relies on.
    this.target = null;
  }
}
