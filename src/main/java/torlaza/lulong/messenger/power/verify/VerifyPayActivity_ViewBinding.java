/*
 * Connects a VerifyPayActivity to its layout. The constructor fills the toolbar and amount fields
 * and sends clicks on the pay view to pay() through a debouncing listener. The pay view is kept
 * here so that unbind can detach its listener, and unbind may run only once.
 */
package torlaza.lulong.messenger.power.verify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class VerifyPayActivity_ViewBinding<T extends VerifyPayActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only for unbind, because the activity has no field for the pay view.
   */
  private View payView;

  @UiThread
  public VerifyPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.verify_pay_money_tv, "field 'tvMoney'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.verify_pay_tv, "method 'pay'");
    payView = view;
    // The debouncing listener drops repeat taps while one is still being handled, so a quick
    // double tap calls pay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tvMoney = null;

    payView.setOnClickListener(null);
    payView = null;

    this.target = null;
  }
}
