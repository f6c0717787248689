/*
 * Wires PersonalActivity's view fields to the views of its layout and clears them again, in the
 * way ButterKnife bindings do. The constructor looks up each ID in the source view and assigns the
 * result to the matching field of target, so it must run after the content layout exists. unbind
 * nulls the same fields and drops target. Calls pair one to one, and a second unbind throws.
 */
package torlaza.lulong.messenger.power.mvp.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

/**
 * Holds the activity between binding and unbinding; a null value afterwards marks the bindings as
 * cleared.
 */
public class PersonalActivity_ViewBinding<T extends PersonalActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PersonalActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the ID is absent or the view has another type, and the
    // quoted field name goes into that error message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.personal_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.personal_sex, "field 'tvSex'", TextView.class);
    target.tvNational = Utils.findRequiredViewAsType(source, R.id.personal_national, "field 'tvNational'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.personal_birthday, "field 'tvBirthday'", TextView.class);
    target.tvIDCard = Utils.findRequiredViewAsType(source, R.id.personal_idcard, "field 'tvIDCard'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.personal_address, "field 'tvAddress'", TextView.class);
    target.tvPolice = Utils.findRequiredViewAsType(source, R.id.personal_police, "field 'tvPolice'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.personal_date, "field 'tvDate'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.personal_phone, "field 'tvPhone'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnCompleteUserInfo = Utils.findRequiredViewAsType(source, R.id.complete_info_submit, "field 'btnCompleteUserInfo'", Button.class);
    target.bindPoliceFL = Utils.findRequiredViewAsType(source, R.id.bind_police_fl, "field 'bindPoliceFL'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvSex = null;
    target.tvNational = null;
    target.tvBirthday = null;
    target.tvIDCard = null;
    target.tvAddress = null;
    target.tvPolice = null;
    target.tvDate = null;
    target.tvPhone = null;
    target.toolbar = null;
    target.btnCompleteUserInfo = null;
    target.bindPoliceFL = null;

    this.target = null;
  }
}
