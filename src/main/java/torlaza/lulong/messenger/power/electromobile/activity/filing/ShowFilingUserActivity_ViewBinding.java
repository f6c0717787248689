/*
 * Connects ShowFilingUserActivity's ten annotated view fields to views found by resource id under
 * a source view. Those fields are the toolbar, two ID-card image views, six text views and the
 * next button. The constructor looks up every field at once, and unbind clears them all and
 * forgets the activity. The activity reads these fields throughout bindView and the presenter
 * callbacks, so they must stay bound while callbacks can still arrive.
 */
package torlaza.lulong.messenger.power.electromobile.activity.filing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class ShowFilingUserActivity_ViewBinding<T extends ShowFilingUserActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShowFilingUserActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view is not of
    // the requested class. The quoted field name appears in that message, which pinpoints the
    // mismatch.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivIdcardFront = Utils.findRequiredViewAsType(source, R.id.show_filing_idcard_front, "field 'ivIdcardFront'", ImageView.class);
    target.ivIdcardBack = Utils.findRequiredViewAsType(source, R.id.show_filing_idcard_contrary, "field 'ivIdcardBack'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.show_filing_name_et, "field 'tvUsername'", TextView.class);
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.show_filing_idcard_et, "field 'tvIdcard'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.show_filing_phone_et, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.show_filing_address_et, "field 'tvAddress'", TextView.class);
    // tvEdit points to the same view that the activity also fetches with findViewById in bindView,
    // so both references stay in step.
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.filing_user_info_edit_tv, "field 'tvEdit'", TextView.class);
    target.tvCertificateType = Utils.findRequiredViewAsType(source, R.id.show_filing_certificate_type, "field 'tvCertificateType'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.show_btn_filing_next, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting every field to null lets the views be collected with the activity. Any later access
    // to these fields inside the activity gets a null.
    target.toolbar = null;
    target.ivIdcardFront = null;
    target.ivIdcardBack = null;
    target.tvUsername = null;
    target.tvIdcard = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvEdit = null;
    target.tvCertificateType = null;
    target.btnNext = null;

    this.target = null;
  }
}
