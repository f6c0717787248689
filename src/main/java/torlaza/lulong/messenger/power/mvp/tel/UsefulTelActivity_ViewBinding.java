/*
 * Binds UsefulTelActivity's list, letter strip and toolbar fields to the views with the matching
 * ids, and clears them again on unbind. The constructor fills the three fields from the source
 * view. unbind nulls them and then forgets the target, so it may be called only once.
 */
package torlaza.lulong.messenger.power.mvp.tel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.view.LetterView;

public class UsefulTelActivity_ViewBinding<T extends UsefulTelActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UsefulTelActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails right away if the id is absent or the view has a different type, so layout
    // and field types must agree.
    target.hotLineRecyclerview = Utils.findRequiredViewAsType(source, R.id.contact_recyclerview, "field 'hotLineRecyclerview'", RecyclerView.class);
    target.letterView = Utils.findRequiredViewAsType(source, R.id.letter_view, "field 'letterView'", LetterView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hotLineRecyclerview = null;
    target.letterView = null;
    target.toolbar = null;

    this.target = null;
  }
}
