/*
 * Binds MineFragment's annotated fields to views in a given layout and clears them again. The
 * constructor looks up each id in source and stores the view in the matching field of target.
 * unbind sets those fields back to null and drops the target, so a binding can be cleared only
 * once.
 */
package torlaza.lulong.messenger.power.mvp.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * The bound fragment; set to null by unbind, which marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public MineFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    // The quoted field name is used only in that error message.
    target.constraintLayoutInfo = Utils.findRequiredViewAsType(source, R.id.mine_info, "field 'constraintLayoutInfo'", ConstraintLayout.class);
    target.constraintLayoutPoints = Utils.findRequiredViewAsType(source, R.id.mine_points, "field 'constraintLayoutPoints'", ConstraintLayout.class);
    target.accountInfoFL = Utils.findRequiredViewAsType(source, R.id.mine_account_info, "field 'accountInfoFL'", FrameLayout.class);
    target.reportFL = Utils.findRequiredViewAsType(source, R.id.mine_report, "field 'reportFL'", FrameLayout.class);
    target.taskFL = Utils.findRequiredViewAsType(source, R.id.mine_task, "field 'taskFL'", FrameLayout.class);
    target.telFL = Utils.findRequiredViewAsType(source, R.id.mine_tel, "field 'telFL'", FrameLayout.class);
    target.safeFL = Utils.findRequiredViewAsType(source, R.id.mine_safe, "field 'safeFL'", FrameLayout.class);
    target.shareAppFL = Utils.findRequiredViewAsType(source, R.id.mine_share_app, "field 'shareAppFL'", FrameLayout.class);
    target.electroMobileFL = Utils.findRequiredViewAsType(source, R.id.mine_electro_mobile, "field 'electroMobileFL'", FrameLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'tvName'", TextView.class);
    target.tvPointDesc = Utils.findRequiredViewAsType(source, R.id.mine_points_desc, "field 'tvPointDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.constraintLayoutInfo = null;
    target.constraintLayoutPoints = null;
    target.accountInfoFL = null;
    target.reportFL = null;
    target.taskFL = null;
    target.telFL = null;
    target.safeFL = null;
    target.shareAppFL = null;
    target.electroMobileFL = null;
    target.tvName = null;
    target.tvPointDesc = null;

    // Clearing the reference makes any later unbind throw and stops this object holding on to the
    // fragment.
    this.target = null;
  }
}
