/*
 * Binds MessageActivity's toolbar and record list from a view hierarchy and clears them again on
 * unbind. The constructor throws if either id is missing or points to a view of another type.
 * unbind nulls both fields and then the target, so a second call throws IllegalStateException.
 */
package torlaza.lulong.messenger.power.electromobile.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.reocrdRecyclerview = Utils.findRequiredViewAsType(source, R.id.message_record_recycclerview, "field 'reocrdRecyclerview'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.reocrdRecyclerview = null;

    this.target = null;
  }
}
