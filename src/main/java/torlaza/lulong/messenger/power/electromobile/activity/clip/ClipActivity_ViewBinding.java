/*
 * Binds ClipActivity's crop layout and its two text buttons from the source view, routing cancel
 * clicks to cancel() and OK clicks to ok(). unbind() clears the fields and both listeners, and a
 * second call throws.
 */
package torlaza.lulong.messenger.power.electromobile.activity.clip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.view.ClipViewLayout;

public class ClipActivity_ViewBinding<T extends ClipActivity> implements Unbinder {
  protected T target;

  private View view2131296363;

  private View view2131296368;

  @UiThread
  public ClipActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when a view is missing or has another type, so the layout must
    // provide all three.
    target.clipViewLayout1 = Utils.findRequiredViewAsType(source, R.id.clipViewLayout1, "field 'clipViewLayout1'", ClipViewLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'cancel'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    // Both button views are kept in fields so unbind() can detach their listeners.
    view2131296363 = view;
    // Debounced listeners drop rapid repeated taps, so a quick double tap on OK does not start two
    // saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'ok'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind(), because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.clipViewLayout1 = null;
    target.btnCancel = null;
    target.btnOk = null;

    view2131296363.setOnClickListener(null);
    view2131296363 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;

    this.target = null;
  }
}
