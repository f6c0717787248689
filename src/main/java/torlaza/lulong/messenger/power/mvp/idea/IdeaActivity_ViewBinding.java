/*
 * Connects IdeaActivity's annotated view fields to views in the inflated layout and later clears
 * them. The constructor looks up each id in source, casts the view to the field's type, and stores
 * the target. unbind nulls every field and then the target, so it can run only once per binding.
 */
package torlaza.lulong.messenger.power.mvp.idea;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class IdeaActivity_ViewBinding<T extends IdeaActivity> implements Unbinder {
  protected T target;

  @UiThread
  public IdeaActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted string names the field in that message.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.idea_content_et, "field 'etContent'", EditText.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.idea_title_et, "field 'etTitle'", EditText.class);
    target.tvImage = Utils.findRequiredViewAsType(source, R.id.idea_image, "field 'tvImage'", TextView.class);
    target.imageRecyclerView = Utils.findRequiredViewAsType(source, R.id.idea_image_recyclerview, "field 'imageRecyclerView'", RecyclerView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.idea_submit, "field 'btnSubmit'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and fails rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etContent = null;
    target.etTitle = null;
    target.tvImage = null;
    target.imageRecyclerView = null;
    target.btnSubmit = null;
    target.toolbar = null;

    this.target = null;
  }
}
