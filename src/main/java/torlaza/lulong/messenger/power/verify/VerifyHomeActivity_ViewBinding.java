/*
 * Connects a VerifyHomeActivity to its layout. The constructor fills the toolbar and centre image
 * fields, then sends clicks on the start and record views to startVerify and verifyRecord through
 * debouncing listeners. It keeps both clickable views so that unbind can detach them, and unbind
 * may run only once.
 */
package torlaza.lulong.messenger.power.verify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class VerifyHomeActivity_ViewBinding<T extends VerifyHomeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener, because the activity has no field for this view.
   */
  private View startVerifyView;

  private View verifyRecordView;

  @UiThread
  public VerifyHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivCenter = Utils.findRequiredViewAsType(source, R.id.verify_home_center_iv, "field 'ivCenter'", ImageView.class);
    // One local variable serves both clickable views. Each view is saved to its own field before
    // the variable is reused.
    View view;
    view = Utils.findRequiredView(source, R.id.verify_start_tv, "method 'startVerify'");
    startVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startVerify();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_verify_record_tv, "method 'verifyRecord'");
    verifyRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyRecord();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat call fails here, since target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.ivCenter = null;

    // Detaching the listeners means the views no longer reference the activity through the
    // anonymous listeners.
    startVerifyView.setOnClickListener(null);
    startVerifyView = null;
    verifyRecordView.setOnClickListener(null);
    verifyRecordView = null;

    this.target = null;
  }
}
