/*
 * Shows a vehicle owner's filing record and routes the user on to vehicle registration. bindView
 * picks whose record to load: the "id" extra, or the stored "e-userID" when that extra is empty.
 * It asks the presenter for GetUserOwnerInfo, and showUserOwnerInfo fills the text fields and
 * decodes two Base64 ID images into bitmaps. The "accountType" preference and the "userType" extra
 * decide whether the edit link and the next button show and what the button does. The button can
 * open a yes/no dialog, then a random-code dialog. A successful GetFilingVehicleByRandomCode
 * lookup opens VehicleEnteredActivity. Editing goes through FilingStepUserInfo, and a RESULT_OK
 * from it reloads the record.
 */
package torlaza.lulong.messenger.power.electromobile.activity.filing;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.electromobile.activity.manager.VehicleEnteredActivity;
import torlaza.lulong.messenger.power.electromobile.activity.manager.VehicleNotEnteredActivity;
import torlaza.lulong.messenger.power.electromobile.bean.Bind;
import torlaza.lulong.messenger.power.electromobile.bean.FilingInfo;
import torlaza.lulong.messenger.power.electromobile.bean.FilingVehicleByFilingId;
import torlaza.lulong.messenger.power.electromobile.bean.OwnerInfo;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleByRandomCode;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleFilingInfo;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleProperty;
import torlaza.lulong.messenger.power.electromobile.net.Node;
import torlaza.lulong.messenger.power.util.DialogHelper;
import torlaza.lulong.messenger.power.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 备案后车主个人信息展示
 */
public class ShowFilingUserActivity extends BaseActivity<FilingInfoPrenenter> implements FilingInfoContract.View {

    /**
     * Request code checked in onActivityResult. editUserInfo passes the literal 101, which equals
     * this value.
     */
    private static final int EDIT_USER_INFO_REQUEST_CODE = 101;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.show_filing_idcard_front)
    ImageView ivIdcardFront;

    @BindView(R.id.show_filing_idcard_contrary)
    ImageView ivIdcardBack;

    @BindView(R.id.show_filing_name_et)
    TextView tvUsername;

    @BindView(R.id.show_filing_idcard_et)
    TextView tvIdcard;

    @BindView(R.id.show_filing_phone_et)
    TextView tvPhone;

    @BindView(R.id.show_filing_address_et)
    TextView tvAddress;

    @BindView(R.id.filing_user_info_edit_tv)
    TextView tvEdit;

    @BindView(R.id.show_filing_certificate_type)
    TextView tvCertificateType;

    @BindView(R.id.show_btn_filing_next)
    Button btnNext;

    /**
     * The "id" extra as received, possibly null. editUserInfo forwards it to the editor even when
     * the stored "e-userID" was used to load the record.
     */
    private String id;

    private String mUserType;

    /**
     * Owner data from the latest successful response. It is kept even when the real name is empty,
     * so editUserInfo can check it.
     */
    private OwnerInfo.DataBean data;

    private VehicleFilingInfo.DataBean mData;
    boolean isCompledted;

    @Override
    protected void initPresenter() {
        mPresenter = new FilingInfoPrenenter(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_show_filing_info;
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // An "accountType" of "0" hides both the edit link and the button, and any other non-empty
        // value shows them. An empty preference leaves their visibility as the layout sets it.
        String type = PrefsUtils.getCfg(this, "accountType", "");
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("0")) {
                tvEdit.setVisibility(View.GONE);
                btnNext.setVisibility(View.GONE);
            } else {
                tvEdit.setVisibility(View.VISIBLE);
                btnNext.setVisibility(View.VISIBLE);
            }
        }


        id = getIntent().getStringExtra("id");
        mUserType = getIntent().getStringExtra("userType");
        // Without an "id" extra, the record loaded is the one stored under "e-userID".
        if (TextUtils.isEmpty(id)) {
            getUserInfo(PrefsUtils.getCfg(this, "e-userID", ""));
        } else {
            getUserInfo(id);
        }


        // This is the same view as tvEdit, since both use filing_user_info_edit_tv. The owner
        // check below runs after the accountType check, so for owners it hides the link whatever
        // the account type.
        TextView editTv = (TextView) findViewById(R.id.filing_user_info_edit_tv);
        editTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editUserInfo();
            }
        });

        // userType为owner时只显示确定按钮，且没有编辑按钮
        Button button = (Button) findViewById(R.id.show_btn_filing_next);
        if (!TextUtils.isEmpty(mUserType) && mUserType.equalsIgnoreCase("owner")) {
            button.setText("确定");
            editTv.setVisibility(View.GONE);
        }


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty userType opens the registration question, and "owner" closes the
                // screen. Any other userType makes the click do nothing.
                if (TextUtils.isEmpty(mUserType)) {
                    registedVehicleInfoDialog();
                } else if (!TextUtils.isEmpty(mUserType) && mUserType.equalsIgnoreCase("owner")) {
                    finish();
                }


            }
        });
    }

    /**
     * 跳转到修改车主信息Activity
     */
    public void editUserInfo() {
        // The editor gets the same id that this screen received. "haveData" is sent as true only
        // once a response has given a non-empty real name. Otherwise the extra is left out.
        Intent intent = new Intent(ShowFilingUserActivity.this, FilingStepUserInfo.class);
        intent.putExtra("id", id);
        if (data != null) {
            if (!TextUtils.isEmpty(data.getRealName())) {
                intent.putExtra("haveData", true);
            }
        }
        // The result returns to onActivityResult, where a RESULT_OK triggers a reload.
        startActivityForResult(intent, 101);
    }

    /**
     * 根据用户ID查询用户备案信息
     *
     * @param id
     */
    public void getUserInfo(String id) {
        // The dialog is hidden in showUserOwnerInfo when the presenter answers.
        showLoadingDialog();
        Map<String, String> paramsMaps = new HashMap<>();
        paramsMaps.put("OwnerUserId", id);
        String requestParams = Node.getRequestParams("GetUserOwnerInfo", paramsMaps, "");
        mPresenter.getUserOwnerInfo("GetUserOwnerInfo", requestParams);
    }

    /**
     * 对话框 是否已有登记车辆信息
     */
    public void registedVehicleInfoDialog() {
        // "Yes" moves on to the random-code dialog. "No" opens VehicleNotEnteredActivity and
        // finishes this screen, so back navigation skips it.
        final Dialog dialog = DialogHelper.getCustomDialog(this, true);
        Window window = DialogHelper.setContentView(dialog, R.layout.registed_vehicle_info_dialog, Gravity.CENTER);
        TextView yesTv = (TextView) window.findViewById(R.id.registed_yes_tv);
        TextView noTv = (TextView) window.findViewById(R.id.registed_no_tv);
        yesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                verifyRandomCode();
            }
        });


        noTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ShowFilingUserActivity.this, VehicleNotEnteredActivity.class));
                dialog.dismiss();
                finish();
            }
        });
    }


    /**
     * 验证随机码
     */
    public void verifyRandomCode() {
        final Dialog dialog = DialogHelper.getCustomDialog(this, false);
        Window window = DialogHelper.setContentView(dialog, R.layout.verify_random_code_dialog, Gravity.CENTER);
        TextView cancelTv = (TextView) window.findViewById(R.id.random_cancel_tv);
        TextView yesTv = (TextView) window.findViewById(R.id.random_yes_tv);
        final EditText randomEt = (EditText) window.findViewById(R.id.random_code_et);

        yesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes after either branch. An empty entry shows the toast and closes
                // the dialog, and the user must press the button again to retry.
                String randomCode = randomEt.getText().toString();
                if (TextUtils.isEmpty(randomCode)) {
                    Toast.makeText(ShowFilingUserActivity.this, "请输入随机码", Toast.LENGTH_SHORT).show();
                } else {
                    // 根据随机码获取车辆信息
                    getFilingVehicleByRandomCode(randomCode);
                }

                dialog.dismiss();
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 根据随机码获取随机码信息（已备案车辆）
     *
     * @param randomCode
     */
    public void getFilingVehicleByRandomCode(String randomCode) {
        Map<String, String> paramsMaps = new HashMap<>();
        paramsMaps.put("RandomCode", randomCode);
        // The owner id is read from the "OwnerUserId" preference, a key different from the
        // "e-userID" used in bindView.
        paramsMaps.put("OwnerUserId", PrefsUtils.getCfg(this, "OwnerUserId", ""));
        String requestParams = Node.getRequestParams("GetFilingVehicleByRandomCode", paramsMaps, "");
        mPresenter.getFilingVehicleByRandomCode("GetFilingVehicleByRandomCode", requestParams);
    }

    @Override
    public void onRetry() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled edit, leave the displayed record as it
        // is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case EDIT_USER_INFO_REQUEST_CODE:
                    // 刷新个人信息
                    showLoadingDialog();
                    // Reloads using the id that the editor returns in its result Intent, which
                    // must therefore be present whenever it reports RESULT_OK.
                    getUserInfo(data.getStringExtra("id"));
                    break;
            }
        }
    }

    @Override
    public void showfilingUser(FilingInfo filingInfo) {

    }

    @Override
    public void showUserOwnerInfo(OwnerInfo ownerInfo) {
        // The dialog is hidden before any checks, so it closes even on a null response or a
        // non-zero code.
        hideLoadingDialog();
        if (ownerInfo != null) {
            if (ownerInfo.getCode() == 0) {
                // data is saved before the real-name check, which affects whether editUserInfo
                // sends "haveData".
                data = ownerInfo.getData();
                if (data != null) {
                    // A record whose real name is empty counts as having no owner information. It
                    // shows a toast and leaves every field untouched.
                    if (!TextUtils.isEmpty(data.getRealName())) {
                        tvUsername.setText(data.getRealName());
                        tvIdcard.setText(data.getIdentityID());
                        tvPhone.setText(data.getPhone());
                        tvAddress.setText(data.getLinkAddress());

                        // Codes 0 to 5 map to the six certificate labels. Any other code leaves
                        // the certificate type text as it was.
                        switch (data.getIdentityIDType()) {
                            case 0:
                                tvCertificateType.setText("身份证");
                                break;
                            case 1:
                                tvCertificateType.setText("居住证");
                                break;
                            case 2:
                                tvCertificateType.setText("台胞证");
                                break;
                            case 3:
                                tvCertificateType.setText("港澳通行证");
                                break;
                            case 4:
                                tvCertificateType.setText("军人证");
                                break;
                            case 5:
                                tvCertificateType.setText("护照");
                                break;
                        }

                        String idCardPositive = data.getIdentityPositiveImg();
                        String idCardNegative = data.getIdentityNegativeImg();
                        // 将Base64编码的证件图片解码为Bitmap
                        byte[] bitmapArray;
                        // Both images arrive as Base64 text and are decoded with the DEFAULT
                        // flags. If the bytes are not a supported image, decodeByteArray returns
                        // null, and setting a null bitmap clears that ImageView.
                        bitmapArray = Base64.decode(idCardPositive, Base64.DEFAULT);
                        Bitmap positiveBitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);

                        byte[] bitmapArray02;
                        bitmapArray02 = Base64.decode(idCardNegative, Base64.DEFAULT);
                        Bitmap negativeBitmap = BitmapFactory.decodeByteArray(bitmapArray02, 0, bitmapArray02.length);

                        ivIdcardFront.setImageBitmap(positiveBitmap);
                        ivIdcardBack.setImageBitmap(negativeBitmap);
                    } else {
                        Toast.makeText(this, "暂无车主信息", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    public void showbindingVehicle(Bind b) {

    }

    @Override
    public void showVehicleType(VehicleProperty vehicleProperty) {

    }

    @Override
    public void showVehicleBrand(VehicleProperty vehicleProperty) {

    }

    @Override
    public void showVehicleColor(VehicleProperty vehicleProperty) {

    }

    @Override
    public void showVehicleInfo(VehicleFilingInfo vehicleFilingInfo) {

    }

    @Override
    public void showFilingVehicleByRandomCode(VehicleByRandomCode filingVehicleByFilingId) {
        // A null response, a non-zero code or missing data only hides the dialog. The user stays
        // on this screen.
        hideLoadingDialog();
        if (filingVehicleByFilingId != null) {
            if (filingVehicleByFilingId.getCode() == 0) {
                VehicleByRandomCode.DataBean data = filingVehicleByFilingId.getData();
                if (data != null) {
                    // The DataBean goes to VehicleEnteredActivity as the "data" extra. Finishing
                    // afterwards removes this screen from the back stack.
                    Intent intent = new Intent(this, VehicleEnteredActivity.class);
                    intent.putExtra("data", data);
                    startActivity(intent);
                    finish();
                }
            }
        }

    }

    @Override
    public void showFilingVehicleByFilingId(FilingVehicleByFilingId filingVehicleByFilingId) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showFaild() {

    }

    @Override
    public void showNoNet() {

    }
}
