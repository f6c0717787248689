/*
 * Connects an inflated layout to the views a UserInfoActivity needs. The constructor looks up
 * eleven views by resource id in the given source view and writes them into the activity's fields,
 * and unbind sets those same fields back to null. The binding keeps the activity in target between
 * the two calls, so unbind works once; a second call finds target null and throws.
 */
package torlaza.lulong.messenger.power.mvp.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind, so null here means the bindings are
   * already gone.
   */
  protected T target;

  @UiThread
  public UserInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from source or the view found is not of the
    // given class, and it uses the quoted field description in that error. Every line below
    // follows the same rule, so a layout change that drops or retypes a view breaks binding at
    // once.
    target.birthFL = Utils.findRequiredViewAsType(source, R.id.user_info_birth_fl, "field 'birthFL'", FrameLayout.class);
    target.nationalFL = Utils.findRequiredViewAsType(source, R.id.user_info_national_fl, "field 'nationalFL'", FrameLayout.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.user_info_birth, "field 'tvBirth'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.user_info_name, "field 'etName'", EditText.class);
    target.tvNational = Utils.findRequiredViewAsType(source, R.id.user_info_national, "field 'tvNational'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.user_info_address, "field 'etAddress'", EditText.class);
    target.etIDCard = Utils.findRequiredViewAsType(source, R.id.user_info_idcard, "field 'etIDCard'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.user_info_submit, "field 'btnSubmit'", Button.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.radioButton_man, "field 'rbMan'", RadioButton.class);
    target.rbWoman = Utils.findRequiredViewAsType(source, R.id.radioButton_woman, "field 'rbWoman'", RadioButton.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the fields below would already be null and target is
    // cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.birthFL = null;
    target.nationalFL = null;
    target.tvBirth = null;
    target.etName = null;
    target.tvNational = null;
    target.etAddress = null;
    target.etIDCard = null;
    target.btnSubmit = null;
    target.rbMan = null;
    target.rbWoman = null;
    target.toolbar = null;

    // Dropping the activity reference lets the activity be released and marks this binding as
    // spent.
    this.target = null;
  }
}
