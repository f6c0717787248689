/*
 * Connects AssuranceActivity's annotated fields to views. The constructor looks up the toolbar and
 * six text views in source and stores them on the target, and unbind sets them all back to null.
 * The lookups need the activity's layout to be in place, and unbind can be called only once.
 */
package torlaza.lulong.messenger.power.electromobile.activity.assurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class AssuranceActivity_ViewBinding<T extends AssuranceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AssuranceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class; the quoted string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.assurance_company_tv, "field 'tvCompany'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.assurance_code_tv, "field 'tvCode'", TextView.class);
    target.tvManager = Utils.findRequiredViewAsType(source, R.id.assurance_manager_tv, "field 'tvManager'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.assurance_tel_tv, "field 'tvTel'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.assurance_start_date_tv, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.assurance_end_date_tv, "field 'tvEndDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tvCompany = null;
    target.tvCode = null;
    target.tvManager = null;
    target.tvTel = null;
    target.tvStartDate = null;
    target.tvEndDate = null;

    this.target = null;
  }
}
