/*
 * Binds a CommonListActivity's comment RecyclerView and toolbar from its layout, then releases
 * them. The constructor fills the target's fields from the source view. unbind may run only once,
 * and after it the binding holds nothing.
 */
package torlaza.lulong.messenger.power.mvp.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class CommonListActivity_ViewBinding<T extends CommonListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommonListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws at bind time if the id is missing under source or the view has another type, and the
    // message names the field.
    target.mCommentRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_recyclerview, "field 'mCommentRecyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCommentRecyclerView = null;
    target.toolbar = null;

    this.target = null;
  }
}
