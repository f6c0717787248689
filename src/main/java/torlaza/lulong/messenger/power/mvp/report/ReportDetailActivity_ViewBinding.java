/*
 * Stores the toolbar and the detail WebView, found by id under source, in a ReportDetailActivity's
 * fields. unbind later sets both to null so the activity no longer refers to its views.
 */
package torlaza.lulong.messenger.power.mvp.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class ReportDetailActivity_ViewBinding<T extends ReportDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReportDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Both lookups run before the constructor returns, so a layout lacking either view fails here.
    target.webView = Utils.findRequiredViewAsType(source, R.id.detail_webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.webView = null;

    this.target = null;
  }
}
