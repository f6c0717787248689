/*
 * Connects PayResultActivity's annotated fields and click methods to views under a root view, and
 * undoes that on unbind. The constructor looks up each required view by id, casts it to the
 * field's type, and attaches debouncing listeners that call left() and right(). unbind clears the
 * fields, removes both listeners and drops the target.
 */
package torlaza.lulong.messenger.power.verify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class PayResultActivity_ViewBinding<T extends PayResultActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the left_btn view so that unbind can remove its listener.
   */
  private View view2131296720;

  /**
   * Holds the right_btn view for the same reason.
   */
  private View view2131297055;

  @UiThread
  public PayResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A lookup fails if the id is missing or has another type; the quoted text names the field in
    // that failure.
    target.tvOrderNO = Utils.findRequiredViewAsType(source, R.id.result_order_no_tv, "field 'tvOrderNO'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.result_order_time_tv, "field 'tvOrderTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.result_order_money_tv, "field 'tvMoney'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.result_state_pic_iv, "field 'ivState'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.left_btn, "field 'btnLeft' and method 'left'");
    target.btnLeft = Utils.castView(view, R.id.left_btn, "field 'btnLeft'", TextView.class);
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'btnRight' and method 'right'");
    target.btnRight = Utils.castView(view, R.id.right_btn, "field 'btnRight'", TextView.class);
    view2131297055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrderNO = null;
    target.tvOrderTime = null;
    target.tvMoney = null;
    target.ivState = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.toolbar = null;

    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131297055.setOnClickListener(null);
    view2131297055 = null;

    this.target = null;
  }
}
