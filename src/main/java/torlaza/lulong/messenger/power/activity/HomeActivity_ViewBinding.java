/*
 * Wires HomeActivity's annotated fields and tap handlers to the views under a given root. The
 * constructor looks up each required view, assigns three fields and attaches click listeners for
 * four tiles, keeping those four views so unbind can detach them. unbind undoes all of it and may
 * run only once.
 */
package torlaza.lulong.messenger.power.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.view.TextSwitchView;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  private View verifyView;

  private View wristbandView;

  private View shopView;

  private View moreView;

  /**
   * Each lookup throws an exception naming the field or method when the id is missing under
   * source, so the layout must contain all seven ids.
   */
  @UiThread
  public HomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivHomeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'ivHomeBanner'", ImageView.class);
    target.mTextSwitcher = Utils.findRequiredViewAsType(source, R.id.home_notice_tvsw, "field 'mTextSwitcher'", TextSwitchView.class);
    target.newsRecyclerview = Utils.findRequiredViewAsType(source, R.id.home_news_recyclerview, "field 'newsRecyclerview'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.home_tab_verify_checkbox, "method 'verify'");
    verifyView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls verify only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verify();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tab_wristband_checkbox, "method 'wristband'");
    wristbandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wristband();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tab_shop_checkbox, "method 'shop'");
    shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shop();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tab_more_checkbox, "method 'more'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivHomeBanner = null;
    target.mTextSwitcher = null;
    target.newsRecyclerview = null;

    // Listeners are removed before the view references are dropped, so the views stop holding the
    // activity through their handlers.
    verifyView.setOnClickListener(null);
    verifyView = null;
    wristbandView.setOnClickListener(null);
    wristbandView = null;
    shopView.setOnClickListener(null);
    shopView = null;
    moreView.setOnClickListener(null);
    moreView = null;

    this.target = null;
  }
}
