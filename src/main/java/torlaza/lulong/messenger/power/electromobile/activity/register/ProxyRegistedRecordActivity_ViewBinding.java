/*
 * Connects a ProxyRegistedRecordActivity to its layout. The constructor looks up each required
 * view by id, casts it into the matching field, and routes the date frame's clicks to changeDate
 * through a debouncing listener. unbind undoes all of it. The instance holds the target and the
 * date frame view until unbind, which can run only once.
 */
package torlaza.lulong.messenger.power.electromobile.activity.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class ProxyRegistedRecordActivity_ViewBinding<T extends ProxyRegistedRecordActivity> implements Unbinder {
  protected T target;

  private View dateFLView;

  @UiThread
  public ProxyRegistedRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.reocrdRecyclerview = Utils.findRequiredViewAsType(source, R.id.registed_record_recycclerview, "field 'reocrdRecyclerview'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.registed_record_swip, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.registed_record_date_fl, "field 'dateFL' and method 'changeDate'");
    target.dateFL = Utils.castView(view, R.id.registed_record_date_fl, "field 'dateFL'", FrameLayout.class);
    dateFLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeDate();
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.registed_record_date, "field 'tvDate'", TextView.class);
    target.tvDataNum = Utils.findRequiredViewAsType(source, R.id.registed_record_data_num, "field 'tvDataNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so it must be called once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.reocrdRecyclerview = null;
    target.swipeRefreshLayout = null;
    target.dateFL = null;
    target.tvDate = null;
    target.tvDataNum = null;

    // Removing the listener drops the click handler's hold on the target.
    dateFLView.setOnClickListener(null);
    dateFLView = null;

    this.target = null;
  }
}
