/*
 * Wires the views of the unfiled-vehicle screen into a VehicleNotEnteredActivity and routes their
 * taps to its handler methods. The constructor looks up each required view in the source hierarchy
 * and stores a typed reference in the target's fields. For clickable views it keeps the View in a
 * private field and attaches a debouncing listener that calls the matching target method. unbind
 * undoes this: it clears the target's fields, detaches every listener and drops all references. It
 * works once after construction, and a second call throws.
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

/**
 * The bound bound lets this binding serve VehicleNotEnteredActivity or any subclass of it. target
 * is the only state that tells a live binding from a cleared one: it is null after unbind.
 */
public class VehicleNotEnteredActivity_ViewBinding<T extends VehicleNotEnteredActivity> implements Unbinder {
  protected T target;

  /**
   * Each private View field below holds a clickable view only so that unbind can remove its
   * listener. They are set in the constructor and nulled in unbind, and none is read anywhere
   * else.
   */
  private View view2131296855;

  private View view2131296867;

  private View view2131296862;

  private View view2131296857;

  private View view2131296870;

  private View view2131296863;

  private View view2131296852;

  private View view2131296850;

  private View view2131296848;

  private View view2131296569;

  private View view2131296871;

  private View view2131296858;

  private View view2131296860;

  private View view2131296868;

  /**
   * findRequiredViewAsType throws if the id is absent from source or the view has a different
   * type, and the quoted string names the field in that error. So a layout missing any of these
   * views fails here, at construction, rather than later with a null field.
   */
  @UiThread
  public VehicleNotEnteredActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.no_entered_filing_vehicle_brand_tv, "field 'tvBrand'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.no_entered_filing_vehicle_color_tv, "field 'tvColor'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.no_entered_filing_vehicle_type_tv, "field 'tvType'", TextView.class);
    target.tvPurchasingDate = Utils.findRequiredViewAsType(source, R.id.no_entered_filing_vehicle_purchasing_date_tv, "field 'tvPurchasingDate'", TextView.class);
    target.proxyLinearlayout = Utils.findRequiredViewAsType(source, R.id.about_proxy_info_linearlayout, "field 'proxyLinearlayout'", LinearLayout.class);
    target.proxyRadioGroup = Utils.findRequiredViewAsType(source, R.id.proxy_radiogroup, "field 'proxyRadioGroup'", RadioGroup.class);
    // Views that are both a field and a click target are found once as a plain View, and castView
    // then checks the type. The same reference serves the field, the listener and the private
    // field that unbind uses.
    view = Utils.findRequiredView(source, R.id.no_entered_filing_proof_purchase_add, "field 'ivProof' and method 'proof'");
    target.ivProof = Utils.castView(view, R.id.no_entered_filing_proof_purchase_add, "field 'ivProof'", ImageView.class);
    view2131296855 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until a re-enable posted to
    // the main thread has run. A rapid double tap therefore calls proof once, and the same holds
    // for every listener below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proof();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_entered_filing_vehicle_profile_add, "field 'ivProfile' and method 'profile'");
    target.ivProfile = Utils.castView(view, R.id.no_entered_filing_vehicle_profile_add, "field 'ivProfile'", ImageView.class);
    view2131296867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profile();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_entered_filing_vehicle_front_add, "field 'ivFront' and method 'front'");
    target.ivFront = Utils.castView(view, R.id.no_entered_filing_vehicle_front_add, "field 'ivFront'", ImageView.class);
    view2131296862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.front();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_entered_filing_vehicle_back_add, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.no_entered_filing_vehicle_back_add, "field 'ivBack'", ImageView.class);
    view2131296857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The id, field and method names here differ in wording (right_front against rightBack). The
    // code simply binds whatever view this id finds to ivRightBack and rightBack.
    view = Utils.findRequiredView(source, R.id.no_entered_filing_vehicle_right_front_add, "field 'ivRightBack' and method 'rightBack'");
    target.ivRightBack = Utils.castView(view, R.id.no_entered_filing_vehicle_right_front_add, "field 'ivRightBack'", ImageView.class);
    view2131296870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_entered_filing_vehicle_left_front_add, "field 'ivLeftback' and method 'leftBack'");
    target.ivLeftback = Utils.castView(view, R.id.no_entered_filing_vehicle_left_front_add, "field 'ivLeftback'", ImageView.class);
    view2131296863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_entered_filing_idcard_front_add, "field 'ivIDcardFront' and method 'idCardFront'");
    target.ivIDcardFront = Utils.castView(view, R.id.no_entered_filing_idcard_front_add, "field 'ivIDcardFront'", ImageView.class);
    view2131296852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.idCardFront();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_entered_filing_idcard_contrary_add, "field 'ivIDcardContrary' and method 'idCardContrary'");
    target.ivIDcardContrary = Utils.castView(view, R.id.no_entered_filing_idcard_contrary_add, "field 'ivIDcardContrary'", ImageView.class);
    view2131296850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.idCardContrary();
      }
    });
    // These text views and inputs get no listener, so unbind only has to null their fields. They
    // are never stored in a private View field.
    target.etVehicleNum = Utils.findRequiredViewAsType(source, R.id.no_entered_filing_vehicle_num_et, "field 'etVehicleNum'", EditText.class);
    target.etVehicleMachineNum = Utils.findRequiredViewAsType(source, R.id.no_entered_filing_vehicle_machine_num_et, "field 'etVehicleMachineNum'", EditText.class);
    target.etVIN = Utils.findRequiredViewAsType(source, R.id.no_entered_filing_vehicle_vin_num_et, "field 'etVIN'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.no_entered_filing_vehicle_price_et, "field 'etPrice'", EditText.class);
    target.tvCredential = Utils.findRequiredViewAsType(source, R.id.no_entered_filing_user_credential_tv, "field 'tvCredential'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.no_entered_filing_name_et, "field 'etName'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.no_entered_filing_address_et, "field 'etAddress'", EditText.class);
    target.etIDcard = Utils.findRequiredViewAsType(source, R.id.no_entered_filing_idcard_et, "field 'etIDcard'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.no_entered_filing_phone_et, "field 'etPhone'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.no_entered_btn_filing_complete, "field 'btnComplete' and method 'submit'");
    target.btnComplete = Utils.castView(view, R.id.no_entered_btn_filing_complete, "field 'btnComplete'", Button.class);
    view2131296848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // The views from here on are click targets only, and no target field receives them. The
    // private View field is their sole reference, and it is what lets unbind detach their
    // listeners.
    view = Utils.findRequiredView(source, R.id.filing_user_credential_fl, "method 'credential'");
    view2131296569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.credential();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_entered_filing_vehicle_type, "method 'type'");
    view2131296871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.type();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_entered_filing_vehicle_brand, "method 'brand'");
    view2131296858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.brand();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_entered_filing_vehicle_color, "method 'color'");
    view2131296860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.color();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_entered_filing_vehicle_purchasing_date, "method 'purchasingDate'");
    view2131296868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.purchasingDate();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each view field stops the activity from referencing the views once bindings are
    // cleared.
    target.tvBrand = null;
    target.tvColor = null;
    target.tvType = null;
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

    // The anonymous listeners capture target. Removing them stops a view from keeping the activity
    // reachable or calling its handlers after unbind. Each listener must be removed before its
    // field is nulled, or the call would hit null.
    view2131296855.setOnClickListener(null);
    view2131296855 = null;
    view2131296867.setOnClickListener(null);
    view2131296867 = null;
    view2131296862.setOnClickListener(null);
    view2131296862 = null;
    view2131296857.setOnClickListener(null);
    view2131296857 = null;
    view2131296870.setOnClickListener(null);
    view2131296870 = null;
    view2131296863.setOnClickListener(null);
    view2131296863 = null;
    view2131296852.setOnClickListener(null);
    view2131296852 = null;
    view2131296850.setOnClickListener(null);
    view2131296850 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
    view2131296858.setOnClickListener(null);
    view2131296858 = null;
    view2131296860.setOnClickListener(null);
    view2131296860 = null;
    view2131296868.setOnClickListener(null);
    view2131296868 = null;

    // This is cleared last because the null check at the top depends on it. After this, any
    // further unbind throws "Bindings already cleared."
    this.target = null;
  }
}
