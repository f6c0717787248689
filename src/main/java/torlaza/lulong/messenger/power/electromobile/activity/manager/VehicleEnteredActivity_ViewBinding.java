/*
 * Connects the vehicle-entry form of a VehicleEnteredActivity to its views and routes taps to its
 * methods. The constructor fills twenty-five of the target's fields from the source view by layout
 * id. It gives ten views a debouncing click listener: eight image views each call their own method
 * (proof, profile, front, back, rightBack, leftBack, idCardFront, idCardContrary), the complete
 * button calls submit, and the view filing_user_credential_fl calls credential. Those ten views
 * are also kept in private fields. unbind clears the target's fields, removes the ten listeners
 * through those private copies and then drops the target, and it may run only once.
 */
package torlaza.lulong.messenger.power.electromobile.activity.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torlaza.lulong.messenger.power.R;

public class VehicleEnteredActivity_ViewBinding<T extends VehicleEnteredActivity> implements Unbinder {
  /**
   * The activity being bound; null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * These ten fields each hold a view that gets a listener in the constructor; unbind relies on
   * them because by then the target's fields have already been set to null.
   */
  private View view2131624228;

  private View view2131624230;

  private View view2131624232;

  private View view2131624234;

  private View view2131624236;

  private View view2131624238;

  private View view2131624240;

  private View view2131624242;

  private View view2131624183;

  private View view2131624245;

  @UiThread
  public VehicleEnteredActivity_ViewBinding(final T target, View source) {
    // The target must be assigned before any listener is created, since each anonymous listener
    // calls methods on it.
    this.target = target;

    View view;
    // Each required lookup fails at once when the id is missing from the source or has the wrong
    // type, so this layout must contain every id bound here.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.entered_filing_vehicle_type_tv, "field 'tvType'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.entered_filing_vehicle_brand_tv, "field 'tvBrand'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.entered_filing_vehicle_color_tv, "field 'tvColor'", TextView.class);
    target.tvPurchasingDate = Utils.findRequiredViewAsType(source, R.id.entered_filing_vehicle_purchasing_date_tv, "field 'tvPurchasingDate'", TextView.class);
    // The proxy layout and radio group are only stored here; they get no listener, so the activity
    // itself has to react to changes on them.
    target.proxyLinearlayout = Utils.findRequiredViewAsType(source, R.id.about_proxy_info_linearlayout, "field 'proxyLinearlayout'", LinearLayout.class);
    target.proxyRadioGroup = Utils.findRequiredViewAsType(source, R.id.proxy_radiogroup, "field 'proxyRadioGroup'", RadioGroup.class);
    // The image view is both the ivProof field and the proof trigger, so it is found once, cast to
    // ImageView and then given the listener.
    view = Utils.findRequiredView(source, R.id.entered_filing_proof_purchase_add, "field 'ivProof' and method 'proof'");
    target.ivProof = Utils.castView(view, R.id.entered_filing_proof_purchase_add, "field 'ivProof'", ImageView.class);
    view2131624228 = view;
    // Debouncing drops rapid repeat taps, so a double tap opens proof once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proof();
      }
    });
    // The next seven image views follow the same pattern: store the field, keep a private copy,
    // and attach a listener that calls the method named in the quoted text.
    view = Utils.findRequiredView(source, R.id.entered_filing_vehicle_profile_add, "field 'ivProfile' and method 'profile'");
    target.ivProfile = Utils.castView(view, R.id.entered_filing_vehicle_profile_add, "field 'ivProfile'", ImageView.class);
    view2131624230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profile();
      }
    });
    view = Utils.findRequiredView(source, R.id.entered_filing_vehicle_front_add, "field 'ivFront' and method 'front'");
    target.ivFront = Utils.castView(view, R.id.entered_filing_vehicle_front_add, "field 'ivFront'", ImageView.class);
    view2131624232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.front();
      }
    });
    view = Utils.findRequiredView(source, R.id.entered_filing_vehicle_back_add, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.entered_filing_vehicle_back_add, "field 'ivBack'", ImageView.class);
    view2131624234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.entered_filing_vehicle_right_front_add, "field 'ivRightBack' and method 'rightBack'");
    target.ivRightBack = Utils.castView(view, R.id.entered_filing_vehicle_right_front_add, "field 'ivRightBack'", ImageView.class);
    view2131624236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.entered_filing_vehicle_left_front_add, "field 'ivLeftback' and method 'leftBack'");
    target.ivLeftback = Utils.castView(view, R.id.entered_filing_vehicle_left_front_add, "field 'ivLeftback'", ImageView.class);
    view2131624238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.entered_filing_idcard_front_add, "field 'ivIDcardFront' and method 'idCardFront'");
    target.ivIDcardFront = Utils.castView(view, R.id.entered_filing_idcard_front_add, "field 'ivIDcardFront'", ImageView.class);
    view2131624240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.idCardFront();
      }
    });
    view = Utils.findRequiredView(source, R.id.entered_filing_idcard_contrary_add, "field 'ivIDcardContrary' and method 'idCardContrary'");
    target.ivIDcardContrary = Utils.castView(view, R.id.entered_filing_idcard_contrary_add, "field 'ivIDcardContrary'", ImageView.class);
    view2131624242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.idCardContrary();
      }
    });
    // These text inputs are only stored and get no listeners; the activity reads them itself, for
    // example when submit runs.
    target.etVehicleNum = Utils.findRequiredViewAsType(source, R.id.entered_filing_vehicle_num_et, "field 'etVehicleNum'", EditText.class);
    target.etVehicleMachineNum = Utils.findRequiredViewAsType(source, R.id.entered_filing_vehicle_machine_num_et, "field 'etVehicleMachineNum'", EditText.class);
    target.etVIN = Utils.findRequiredViewAsType(source, R.id.entered_filing_vehicle_vin_num_et, "field 'etVIN'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.entered_filing_vehicle_price_et, "field 'etPrice'", EditText.class);
    // tvCredential is only a field; taps are taken on the separate view filing_user_credential_fl,
    // which is bound further down.
    target.tvCredential = Utils.findRequiredViewAsType(source, R.id.entered_filing_user_credential_tv, "field 'tvCredential'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.entered_filing_name_et, "field 'etName'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.entered_filing_address_et, "field 'etAddress'", EditText.class);
    target.etIDcard = Utils.findRequiredViewAsType(source, R.id.entered_filing_idcard_et, "field 'etIDcard'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.entered_filing_phone_et, "field 'etPhone'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The complete button is both a field and the submit trigger, and debouncing keeps a fast
    // double tap from calling submit twice.
    view = Utils.findRequiredView(source, R.id.entered_btn_filing_complete, "field 'btnComplete' and method 'submit'");
    target.btnComplete = Utils.castView(view, R.id.entered_btn_filing_complete, "field 'btnComplete'", Button.class);
    view2131624183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // This view has no field on the target; the private copy is its only reference, which unbind
    // uses to detach it.
    view = Utils.findRequiredView(source, R.id.filing_user_credential_fl, "method 'credential'");
    view2131624245 = view;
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
    // A second call stops here, before touching the listener fields, which would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields lets the activity drop its references to the views.
    target.tvType = null;
    target.tvBrand = null;
    target.tvColor = null;
    target.tvPurchasingDate = null;
    target.proxyLinearlayout = null;
    target.proxyRadioGroup = null;
    target.ivProof = null;
    target.ivProfile = null;
    target.ivFront = null;
    target.ivBack = null;
    target.ivRightBack = null;
    target.ivLeftback = null;
    target.ivIDcardFront = null;
    target.ivIDcardContrary = null;
    target.etVehicleNum = null;
    target.etVehicleMachineNum = null;
    target.etVIN = null;
    target.etPrice = null;
    target.tvCredential = null;
    target.etName = null;
    target.etAddress = null;
    target.etIDcard = null;
    target.etPhone = null;
    target.toolbar = null;
    target.btnComplete = null;

    // Listeners are removed through the private copies, because the target's fields holding the
    // same views were cleared just above.
    view2131624228.setOnClickListener(null);
    view2131624228 = null;
    view2131624230.setOnClickListener(null);
    view2131624230 = null;
    view2131624232.setOnClickListener(null);
    view2131624232 = null;
    view2131624234.setOnClickListener(null);
    view2131624234 = null;
    view2131624236.setOnClickListener(null);
    view2131624236 = null;
    view2131624238.setOnClickListener(null);
    view2131624238 = null;
    view2131624240.setOnClickListener(null);
    view2131624240 = null;
    view2131624242.setOnClickListener(null);
    view2131624242 = null;
    view2131624183.setOnClickListener(null);
    view2131624183 = null;
    view2131624245.setOnClickListener(null);
    view2131624245 = null;

    // The target is cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
