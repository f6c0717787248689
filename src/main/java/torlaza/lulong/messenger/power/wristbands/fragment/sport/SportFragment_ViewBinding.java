/*
 * Connects SportFragment's circleProgress field to its view and later disconnects it. The
 * constructor finds R.id.progress inside source, and unbind sets both the field and the stored
 * target to null.
 */
package torlaza.lulong.messenger.power.wristbands.fragment.sport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.wristbands.view.CircleProgress;

public class SportFragment_ViewBinding<T extends SportFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SportFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a CircleProgress.
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'circleProgress'", CircleProgress.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.circleProgress = null;

    this.target = null;
  }
}
