/*
 * Connects SearchUserActivity's bound fields and click handlers to the views of a given source
 * layout, and undoes that connection on unbind. The constructor looks up each required view by id
 * and casts it into the activity's field. It wraps search() and record() in ButterKnife debouncing
 * click listeners and keeps those clickable views so unbind can detach them. unbind nulls the
 * fields and listeners and may run only once, because a second call throws IllegalStateException.
 */
package torlaza.lulong.messenger.power.electromobile.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class SearchUserActivity_ViewBinding<T extends SearchUserActivity> implements Unbinder {
  protected T target;

  private View btnSearchUserView;

  private View searchRecordView;

  @UiThread
  public SearchUserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.search_user_et, "field 'etPhone'", EditText.class);
    View view;
    // One view serves both as the btnComplete field and as the search() click target, so it is
    // looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_search_user, "field 'btnComplete' and method 'search'");
    target.btnComplete = Utils.castView(view, R.id.btn_search_user, "field 'btnComplete'", Button.class);
    btnSearchUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The record icon has no field in the activity and is kept only here, so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.search_record_iv, "method 'record'");
    searchRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.record();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhone = null;
    target.btnComplete = null;
    target.toolbar = null;

    // Listeners are cleared on the kept views because the activity's fields for them are already
    // null at this point.
    btnSearchUserView.setOnClickListener(null);
    btnSearchUserView = null;
    searchRecordView.setOnClickListener(null);
    searchRecordView = null;

    this.target = null;
  }
}
