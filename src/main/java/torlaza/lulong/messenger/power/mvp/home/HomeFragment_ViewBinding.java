/*
 * Connects HomeFragment's annotated fields and back-click handler to views of the inflated layout.
 * The constructor looks each id up in the source view, casts it to the field's type and writes it
 * into the fragment. unbind reverses this, clearing every field and the click listener so the
 * fragment no longer holds views. Construction must come before use, and unbind may run only once.
 */
package torlaza.lulong.messenger.power.mvp.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import torlaza.lulong.messenger.power.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * The fragment being bound; set to null at the end of unbind, which marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View backView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another type, naming the quoted field in the
    // message, so a layout change fails at bind time instead of as a later null.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.home_tablayout, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.home_vp, "field 'mViewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.btnMsg = Utils.findRequiredViewAsType(source, R.id.home_message, "field 'btnMsg'", Button.class);
    target.btnScanQRCode = Utils.findRequiredViewAsType(source, R.id.home_scan, "field 'btnScanQRCode'", Button.class);
    target.btnInfo = Utils.findRequiredViewAsType(source, R.id.home_info, "field 'btnInfo'", TextView.class);
    target.btnPatrol = Utils.findRequiredViewAsType(source, R.id.home_patrol, "field 'btnPatrol'", TextView.class);
    target.btnIdea = Utils.findRequiredViewAsType(source, R.id.home_idea, "field 'btnIdea'", TextView.class);
    target.tvReportData = Utils.findRequiredViewAsType(source, R.id.home_integral_reported_data, "field 'tvReportData'", TextView.class);
    target.tvGetPoints = Utils.findRequiredViewAsType(source, R.id.home_integral_get_points, "field 'tvGetPoints'", TextView.class);
    target.tvPassedNum = Utils.findRequiredViewAsType(source, R.id.home_integral_passed_num, "field 'tvPassedNum'", TextView.class);
    target.tvAvailablePoints = Utils.findRequiredViewAsType(source, R.id.home_integral_available_points, "field 'tvAvailablePoints'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.floatingSignIn = Utils.findRequiredViewAsType(source, R.id.home_sign_in, "field 'floatingSignIn'", FloatingActionButton.class);
    target.tvCurrentDate = Utils.findRequiredViewAsType(source, R.id.home_date, "field 'tvCurrentDate'", TextView.class);
    target.tvCurrentDate2 = Utils.findRequiredViewAsType(source, R.id.home_date2, "field 'tvCurrentDate2'", TextView.class);
    backView = Utils.findRequiredView(source, R.id.home_back_iv, "method 'back'");
    // The debouncing listener drops clicks that arrive before it has re-enabled itself, so a rapid
    // double tap calls back() once.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.mViewPager = null;
    target.appBarLayout = null;
    target.btnMsg = null;
    target.btnScanQRCode = null;
    target.btnInfo = null;
    target.btnPatrol = null;
    target.btnIdea = null;
    target.tvReportData = null;
    target.tvGetPoints = null;
    target.tvPassedNum = null;
    target.tvAvailablePoints = null;
    target.smartRefreshLayout = null;
    target.floatingSignIn = null;
    target.tvCurrentDate = null;
    target.tvCurrentDate2 = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
