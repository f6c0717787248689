/*
 * Binds a MissionFragment's article RecyclerView, found by the home_article_recyclerview id under
 * source, and nulls it in unbind, which may be called once.
 */
package torlaza.lulong.messenger.power.mvp.single;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class MissionFragment_ViewBinding<T extends MissionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MissionFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws at bind time when the layout lacks that id or the view there is not a RecyclerView.
    target.mArticleRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_article_recyclerview, "field 'mArticleRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mArticleRecyclerView = null;

    this.target = null;
  }
}
