/*
 * Binds the points screen's eight views from a layout into PointsActivity's fields and clears them
 * again on unbind. The constructor resolves each id in source and fails if a view is missing or of
 * the wrong class. unbind nulls the same fields, then drops target, so a second call throws.
 */
package torlaza.lulong.messenger.power.mvp.points;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class PointsActivity_ViewBinding<T extends PointsActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes.
   */
  protected T target;

  @UiThread
  public PointsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each id must exist in source with the stated class, or binding fails with an error naming
    // the field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.points_tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.points_vp, "field 'viewPager'", ViewPager.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.points_sum_num, "field 'tvSum'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.points_reward_num, "field 'tvReward'", TextView.class);
    target.tvAvailable = Utils.findRequiredViewAsType(source, R.id.points_available_num, "field 'tvAvailable'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.point_shop_iv, "field 'ivShop'", ImageView.class);
    target.ivPointsDetail = Utils.findRequiredViewAsType(source, R.id.point_detail_iv, "field 'ivPointsDetail'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is refused rather than nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.tvSum = null;
    target.tvReward = null;
    target.tvAvailable = null;
    target.toolbar = null;
    target.ivShop = null;
    target.ivPointsDetail = null;

    // Clearing target releases the activity and marks this binding as used.
    this.target = null;
  }
}
