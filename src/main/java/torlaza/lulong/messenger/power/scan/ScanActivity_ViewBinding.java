/*
 * Connects ScanActivity's annotated fields and its flashlight click to views found in the given
 * source view, and undoes all of that in unbind.
 */
package torlaza.lulong.messenger.power.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import torlaza.lulong.messenger.power.R;

public class ScanActivity_ViewBinding<T extends ScanActivity> implements Unbinder {
  /**
   * Set to null by unbind and used as the already-cleared marker.
   */
  protected T target;

  private View view2131296599;

  @UiThread
  public ScanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.zXingView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'zXingView'", ZXingView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Kept so unbind can remove the listener; the debouncing listener drops rapid repeat taps
    // before flashLight runs.
    view2131296599 = Utils.findRequiredView(source, R.id.flash_light, "method 'flashLight'");
    view2131296599.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flashLight();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.zXingView = null;
    target.toolbar = null;

    view2131296599.setOnClickListener(null);
    view2131296599 = null;

    this.target = null;
  }
}
