/*
 * Binds NewsFragment's webView field to the news_webview view when it is created, and clears the
 * field on unbind.
 */
package torlaza.lulong.messenger.power.electromobile.fragment.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class NewsFragment_ViewBinding<T extends NewsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at once if the view is missing or is not a WebView, and names the field in the
    // message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.news_webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first unbind set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;

    // Dropping the target releases the fragment, and any later unbind call then throws.
    this.target = null;
  }
}
