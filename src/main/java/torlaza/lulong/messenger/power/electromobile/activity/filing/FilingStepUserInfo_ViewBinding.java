/*
 * Connects the user-info filing screen's views to the activity's fields and routes four tap
 * targets to its methods. The constructor looks up each required view in the source hierarchy and
 * casts it to the field's type. Where a view is also a tap target, the constructor attaches a
 * debouncing click listener that calls idCardFront, idCardContrary, next or credential on the
 * target. unbind reverses this. The constructor must run before the activity reads any bound
 * field. unbind works only once, because it clears target and a second call throws.
 */
package torlaza.lulong.messenger.power.electromobile.activity.filing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class FilingStepUserInfo_ViewBinding<T extends FilingStepUserInfo> implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of these four views keeps a reference to a tapped view, so unbind can detach its listener
   * even after the target's fields are nulled.
   */
  private View view2131296557;

  private View view2131296554;

  private View view2131296366;

  private View view2131296569;

  @UiThread
  public FilingStepUserInfo_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // description string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // This view is both the ivIDcardFront field and a click target, so it is looked up once, cast
    // for the field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.filing_idcard_front_add, "field 'ivIDcardFront' and method 'idCardFront'");
    target.ivIDcardFront = Utils.castView(view, R.id.filing_idcard_front_add, "field 'ivIDcardFront'", ImageView.class);
    view2131296557 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap calls idCardFront once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.idCardFront();
      }
    });
    view = Utils.findRequiredView(source, R.id.filing_idcard_contrary_add, "field 'ivIDcardContrary' and method 'idCardContrary'");
    target.ivIDcardContrary = Utils.castView(view, R.id.filing_idcard_contrary_add, "field 'ivIDcardContrary'", ImageView.class);
    view2131296554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.idCardContrary();
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.filing_name_et, "field 'etName'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.filing_address_et, "field 'etAddress'", EditText.class);
    target.etIDcard = Utils.findRequiredViewAsType(source, R.id.filing_idcard_et, "field 'etIDcard'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.filing_phone_et, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_filing_next, "field 'btnComplete' and method 'next'");
    target.btnComplete = Utils.castView(view, R.id.btn_filing_next, "field 'btnComplete'", Button.class);
    view2131296366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    target.tvCredential = Utils.findRequiredViewAsType(source, R.id.filing_user_credential_tv, "field 'tvCredential'", TextView.class);
    // The credential container is only a click target, so it is not cast or assigned to a field;
    // the chosen credential is shown in tvCredential instead.
    view = Utils.findRequiredView(source, R.id.filing_user_credential_fl, "method 'credential'");
    view2131296569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.credential();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can run only once; the null target left by an earlier call makes this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.ivIDcardFront = null;
    target.ivIDcardContrary = null;
    target.etName = null;
    target.etAddress = null;
    target.etIDcard = null;
    target.etPhone = null;
    target.btnComplete = null;
    target.tvCredential = null;

    // Listeners are removed through the stored views and not the target's fields, because those
    // fields were just nulled and the credential container was never one of them.
    view2131296557.setOnClickListener(null);
    view2131296557 = null;
    view2131296554.setOnClickListener(null);
    view2131296554 = null;
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
    view2131296569.setOnClickListener(null);
    view2131296569 = null;

    // Clearing target last means any later unbind reaches the check above.
    this.target = null;
  }
}
