/*
 * Binds the five DetailActivity views by resource ID into the activity's fields. The constructor
 * looks up each view in source and casts it to the field's type. unbind nulls those fields and
 * drops the target, and a second unbind throws IllegalStateException.
 */
package torlaza.lulong.messenger.power.mvp.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class DetailActivity_ViewBinding<T extends DetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or of another type, and the quoted
    // field name appears in that error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.detail_webview, "field 'webView'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.detail_submit, "field 'tvSubmit'", TextView.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.detail_view, "field 'tvView'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.detail_content_et, "field 'etContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.toolbar = null;
    target.tvSubmit = null;
    target.tvView = null;
    target.etContent = null;

    // Clearing the target is what makes a repeated unbind fail the check above.
    this.target = null;
  }
}
