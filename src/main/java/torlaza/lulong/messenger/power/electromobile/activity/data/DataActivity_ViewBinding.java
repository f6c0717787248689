/*
 * Binds three view fields of the data activity and later releases them. The constructor finds the
 * toolbar, tab layout and pager in the source view. unbind nulls those fields and drops the
 * target. unbind may run only once, and a second call throws.
 */
package torlaza.lulong.messenger.power.electromobile.activity.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class DataActivity_ViewBinding<T extends DataActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DataActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.data_tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.data_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
