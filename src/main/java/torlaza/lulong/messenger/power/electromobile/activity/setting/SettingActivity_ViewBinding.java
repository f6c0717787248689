/*
 * Connects SettingActivity to its layout through ButterKnife. The constructor looks up the switch,
 * the center label and the toolbar as required views and routes clicks on alarm_setting_range_fl
 * to range(). unbind clears those fields and the listener so the activity drops its view
 * references.
 */
package torlaza.lulong.messenger.power.electromobile.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;

import torlaza.lulong.messenger.power.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view2131296316;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.crossDomainSwitch = Utils.findRequiredViewAsType(source, R.id.cross_domain_switch, "field 'crossDomainSwitch'", SwitchButton.class);
    target.tvRangeCenter = Utils.findRequiredViewAsType(source, R.id.alarm_range_center_tv, "field 'tvRangeCenter'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap calls range() once.
    view = Utils.findRequiredView(source, R.id.alarm_setting_range_fl, "method 'range'");
    view2131296316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.range();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end of unbind, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.crossDomainSwitch = null;
    target.tvRangeCenter = null;
    target.toolbar = null;

    view2131296316.setOnClickListener(null);
    view2131296316 = null;

    this.target = null;
  }
}
