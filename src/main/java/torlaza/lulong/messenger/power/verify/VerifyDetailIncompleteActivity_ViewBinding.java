/*
 * Connects a VerifyDetailIncompleteActivity to its layout. The constructor looks up each required
 * view under the source view and stores it in the target's fields. It also wires the cancel-order
 * and pay-and-verify views to the target's cancelOrder and verifyAndPay methods through debouncing
 * click listeners. Those two clickable views are also kept here, so that unbind can detach their
 * listeners. unbind clears every target field and both listeners, and it may run only once.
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

public class VerifyDetailIncompleteActivity_ViewBinding<T extends VerifyDetailIncompleteActivity> implements Unbinder {
  /**
   * Set to null by unbind, and unbind checks it to reject a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener, since the target's field is cleared
   * before that happens.
   */
  private View cancelOrderView;

  private View payAndVerifyView;

  @UiThread
  public VerifyDetailIncompleteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View cancelOrderView;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method for that error message. castView then checks that the same view
    // is a TextView.
    cancelOrderView = Utils.findRequiredView(source, R.id.incomplete_cancel_order, "field 'tvCancelOrder' and method 'cancelOrder'");
    target.tvCancelOrder = Utils.castView(cancelOrderView, R.id.incomplete_cancel_order, "field 'tvCancelOrder'", TextView.class);
    this.cancelOrderView = cancelOrderView;
    // DebouncingOnClickListener ignores repeat clicks that arrive while one is still being
    // handled, so a double tap calls cancelOrder once.
    cancelOrderView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelOrder();
      }
    });
    View payAndVerifyView;
    payAndVerifyView = Utils.findRequiredView(source, R.id.imcomplete_pay_and_verify, "field 'tvPayAndVerify' and method 'verifyAndPay'");
    target.tvPayAndVerify = Utils.castView(payAndVerifyView, R.id.imcomplete_pay_and_verify, "field 'tvPayAndVerify'", TextView.class);
    this.payAndVerifyView = payAndVerifyView;
    payAndVerifyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyAndPay();
      }
    });
    // These views get fields only and no click handler, so this object keeps no reference to them.
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.verify_detail_incomplete_idcard_tv, "field 'tvIdCard'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.verify_detail_incomplete_name_tv, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.verify_detail_incomplete_phone_tv, "field 'tvPhone'", TextView.class);
    target.ivAvator = Utils.findRequiredViewAsType(source, R.id.verify_detail_incomplete_pic_iv, "field 'ivAvator'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCancelOrder = null;
    target.tvPayAndVerify = null;
    target.tvIdCard = null;
    target.tvName = null;
    target.tvPhone = null;
    target.ivAvator = null;
    target.toolbar = null;

    // Removing the listeners drops the anonymous listeners, and with them their reference to the
    // activity held by the views.
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    payAndVerifyView.setOnClickListener(null);
    payAndVerifyView = null;

    this.target = null;
  }
}
