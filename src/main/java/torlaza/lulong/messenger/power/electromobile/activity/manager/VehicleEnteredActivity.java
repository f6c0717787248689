/*
 * Screen that completes a vehicle's filing record. It shows the vehicle data passed in the
 * launching intent, collects the vehicle numbers, the price, up to eight photos and optional proxy
 * details, then submits everything through the presenter. Each picked or captured photo is tagged
 * with the current UPLOAD_TYPE slot, Base64-encoded on a background HandlerThread and stored in
 * sparseFileData under that slot. On submit, after validation, the photos are uploaded one at a
 * time in ascending slot order, and after the last success the full filing request is built from
 * sparseData and the form. A successful filing opens a dialog that leads on to chip binding or
 * user search.
 */
package torlaza.lulong.messenger.power.electromobile.activity.manager;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.electromobile.activity.chip.BindChipActivity;
import torlaza.lulong.messenger.power.electromobile.activity.search.SearchUserActivity;
import torlaza.lulong.messenger.power.electromobile.bean.Credential;
import torlaza.lulong.messenger.power.electromobile.bean.FilingVehicleByFilingId;
import torlaza.lulong.messenger.power.electromobile.bean.Upload;
import torlaza.lulong.messenger.power.electromobile.bean.UploadFile;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleByRandomCode;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleProperty;
import torlaza.lulong.messenger.power.electromobile.net.Node;
import torlaza.lulong.messenger.power.util.DialogHelper;
import torlaza.lulong.messenger.power.util.EditTextCheckUtil;
import torlaza.lulong.messenger.power.util.GlobalUtil;
import torlaza.lulong.messenger.power.util.IDCardUtil;
import torlaza.lulong.messenger.power.util.IEditTextChangeListener;
import torlaza.lulong.messenger.power.util.ImageUtil;
import torlaza.lulong.messenger.power.util.OCRFileUtil;
import torlaza.lulong.messenger.power.util.PermissionCheckUtil;
import torlaza.lulong.messenger.power.util.PhoneFormatCheckUtils;
import torlaza.lulong.messenger.power.util.PrefsUtils;
import torlaza.lulong.messenger.power.util.ViewUtil;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.nereo.multi_image_selector.MultiImageSelector;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the presenter's view for the upload and filing results, and receives EasyPermissions
 * callbacks for the camera and album permission requests made by the photo buttons.
 */
public class VehicleEnteredActivity extends BaseActivity<ManagerPrenenter> implements ManagerContract.View, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.entered_filing_vehicle_type_tv)
    TextView tvType;
    @BindView(R.id.entered_filing_vehicle_brand_tv)
    TextView tvBrand;
    @BindView(R.id.entered_filing_vehicle_color_tv)
    TextView tvColor;
    @BindView(R.id.entered_filing_vehicle_purchasing_date_tv)
    TextView tvPurchasingDate;
    @BindView(R.id.entered_filing_vehicle_num_et)
    EditText etVehicleNum;
    @BindView(R.id.entered_filing_vehicle_machine_num_et)
    EditText etVehicleMachineNum;
    @BindView(R.id.entered_filing_vehicle_vin_num_et)
    EditText etVIN;
    @BindView(R.id.entered_filing_vehicle_price_et)
    EditText etPrice;
    @BindView(R.id.proxy_radiogroup)
    RadioGroup proxyRadioGroup;
    @BindView(R.id.about_proxy_info_linearlayout)
    LinearLayout proxyLinearlayout;
    @BindView(R.id.entered_filing_user_credential_tv)
    TextView tvCredential;
    @BindView(R.id.entered_filing_idcard_et)
    EditText etIDcard;
    @BindView(R.id.entered_filing_phone_et)
    EditText etPhone;
    @BindView(R.id.entered_filing_address_et)
    EditText etAddress;
    @BindView(R.id.entered_filing_name_et)
    EditText etName;
    @BindView(R.id.entered_btn_filing_complete)
    Button btnComplete;
    @BindView(R.id.entered_filing_vehicle_profile_add)
    ImageView ivProfile;
    @BindView(R.id.entered_filing_vehicle_front_add)
    ImageView ivFront;
    @BindView(R.id.entered_filing_vehicle_back_add)
    ImageView ivBack;
    @BindView(R.id.entered_filing_vehicle_left_front_add)
    ImageView ivLeftback;
    @BindView(R.id.entered_filing_vehicle_right_front_add)
    ImageView ivRightBack;
    @BindView(R.id.entered_filing_proof_purchase_add)
    ImageView ivProof;
    @BindView(R.id.entered_filing_idcard_front_add)
    ImageView ivIDcardFront;
    @BindView(R.id.entered_filing_idcard_contrary_add)
    ImageView ivIDcardContrary;

    /**
     * These ids and the buy date come only from the launch intent. Without that extra the ints
     * stay 0 and the date stays null, and they are still sent in the filing request, with the ints
     * turned into text such as "0".
     */
    private int filingId;//车辆入档编号
    private int vehicleId;//车辆入库唯一编号
    private int vehicleBrand;//车辆品牌
    private int vehicleColor;//车辆颜色
    private int vehicleType;//车辆类型
    private String vehicleBuyDate;//车辆购买日期

    /**
     * Decides whether submit checks the proxy images and fields, and which of the two filing calls
     * showUnloadResult builds; the "no" radio button resets it to false.
     */
    boolean haveProxy = false;//是否有代理人
    /**
     * The array index is the credential id: the picker turns each position into a Credential with
     * that id, and the id is sent as IdentityIDType_Proxy. Index 0 is the only type that uses OCR
     * capture and ID-number validation.
     */
    String[] cretendials = {"身份证", "居住证", "台胞证", "港澳通行证", "军人证", "护照"};
    /**
     * The default of 0 matches the first entry, which is also the label restored when "no proxy"
     * is chosen.
     */
    private int identityIDType = 0;//选取的证件类型
    private static final int REQUEST_IMAGE = 0x66;
    /**
     * Set by each photo click handler before the picker or camera opens, and read again when the
     * result arrives. It must still hold the slot of the image being returned, because it becomes
     * that image's key in sparseFileData.
     */
    private int UPLOAD_TYPE = 0x00;//当前选取的图片类型
    /**
     * Slot keys shared by sparseFileData and sparseData. SparseArray keeps its keys sorted, so
     * these values also fix the upload order: the purchase proof (0) goes first and the ID-card
     * back (7) goes last.
     */
    private static final int TYPE_PROOF = 0x00;
    private static final int TYPE_PROFILE = 0x01;
    private static final int TYPE_FRONT = 0x02;
    private static final int TYPE_BACK = 0x03;
    private static final int TYPE_LEFT_BACK = 0x04;
    private static final int TYPE_RIGHT_BACK = 0x05;
    private static final int TYPE_IDCARD_FRONT = 0x06;//证件正面
    private static final int TYPE_IDCARD_BACK = 0x07;//证件反面
    /**
     * Index into sparseFileData of the image being uploaded. submit resets it to 0, and only a
     * successful upload result advances it.
     */
    private int uploadCount;
    /**
     * Vehicle inputs as they were read by submit, kept so that showUnloadResult can use them once
     * the uploads end. The price, however, is read again from its field at that point.
     */
    private String vehicleNum;//车辆编号
    private String machineNum;//电机号
    private String vin;//车架号
    private String price;//车辆价格


    /**
     * Single worker that encodes picked images. initHandler creates it from bindView, and
     * onDestroy quits it.
     */
    private HandlerThread myHandlerThread;
    private Handler mSubHandler;

    /**
     * Holds the server's string for each uploaded slot. The filing request reads it with get, so a
     * slot that was never uploaded yields null.
     */
    SparseArray<String> sparseData = new SparseArray<>();//后台响应的图片编号
    /**
     * The worker thread writes this array, while submit and showUnloadResult read it on the main
     * thread. An image appears here only after the worker has finished encoding it.
     */
    SparseArray<UploadFile> sparseFileData = new SparseArray<>();//前台传递的图片编号

    /**
     * 初始化presenter
     */
    @Override
    protected void initPresenter() {
        // The presenter keeps this activity as its view and reports back through the
        // ManagerContract.View methods below.
        mPresenter = new ManagerPrenenter(this);
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_manager_filing_vehicle;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The worker must exist before any picker or camera result can arrive, because those
        // results post to mSubHandler.
        initHandler();
        // Vehicle data handed over by the previous screen under the "data" key. When it is
        // missing, the labels keep their layout text and the ids stay 0.
        VehicleByRandomCode.DataBean data = (VehicleByRandomCode.DataBean) getIntent().getSerializableExtra("data");
        if (data != null) {
            tvType.setText(data.getVehicleTypeName());
            tvBrand.setText(data.getVehicleBrandName());
            tvColor.setText(data.getVehicleColorName());
            tvPurchasingDate.setText(data.getVehicleBuyDate());
            filingId = data.getFilingId();
            vehicleId = data.getVehicleId();
            vehicleBrand = data.getVehicleBrand();
            vehicleColor = data.getVehicleColor();
            vehicleType = data.getVehicleType();
            vehicleBuyDate = data.getVehicleBuyDate();
        }
        // The proxy section starts hidden, which matches haveProxy starting as false.
        proxyLinearlayout.setVisibility(View.GONE);
        //输入框监听并设置是否可以点击
        new EditTextCheckUtil.textChangeListener(btnComplete).addAllEditText(etVehicleNum, etVehicleMachineNum, etVIN, etPrice);
        // The watcher set up above reports a boolean for the four vehicle inputs. This callback
        // switches btnComplete between the active look and the grey look, while submit still
        // validates every field itself.
        EditTextCheckUtil.setChangeListener(new IEditTextChangeListener() {
            @Override
            public void textChange(boolean aBoolean) {
                if (aBoolean) {
                    btnComplete.setBackgroundResource(R.drawable.btn_with_corner_actived);
                    btnComplete.setTextColor(Color.WHITE);
                } else {
                    btnComplete.setBackgroundResource(R.drawable.btn_with_corner_nonactived);
                    btnComplete.setTextColor(Color.parseColor("#757373"));
                }
            }
        });

        //是否有代理人
        proxyRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int radioId) {
                // "Yes" only reveals the proxy inputs; anything already entered there is kept.
                if (radioId == R.id.proxy_yes) {
                    haveProxy = true;
                    proxyLinearlayout.setVisibility(View.VISIBLE);
                } else if (radioId == R.id.proxy_no) {
                    // "No" resets every proxy input and returns the credential type to 0. It also
                    // drops both ID-card images from sparseFileData, so they are neither checked
                    // nor uploaded on a later submit.
                    haveProxy = false;
                    proxyLinearlayout.setVisibility(View.GONE);
                    tvCredential.setText("身份证");
                    identityIDType = 0;
                    etIDcard.setText("");
                    etName.setText("");
                    etPhone.setText("");
                    etAddress.setText("");
                    ivIDcardFront.setImageResource(R.drawable.photo_add);
                    ivIDcardContrary.setImageResource(R.drawable.photo_add);
                    // get with a null default returns null for an absent key, so each remove runs
                    // only when that slot holds an image.
                    if (sparseFileData.size() > 0) {
                        if (sparseFileData.get(TYPE_IDCARD_FRONT, null) != null) {
                            sparseFileData.remove(TYPE_IDCARD_FRONT);
                        }
                        if (sparseFileData.get(TYPE_IDCARD_BACK, null) != null) {
                            sparseFileData.remove(TYPE_IDCARD_BACK);
                        }
                    }
                }
            }
        });

        //返回键
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 证件类型选取
     */
    @OnClick(R.id.entered_filing_user_credential_tv)
    public void credential() {
        credentialType();
    }

    /**
     * Rebuilt on every tap. Each Credential gets its array index as its id, so the id chosen in
     * the picker equals the position in cretendials.
     */
    public void credentialType() {
        final List<Credential> data = new ArrayList<>();
        for (int i = 0; i < cretendials.length; i++) {
            data.add(new Credential(cretendials[i], i));
        }
        OptionsPickerView build = new OptionsPickerBuilder(VehicleEnteredActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the selected row; the other option levels carry nothing because
                // setPicker receives a single list.
                String cretendial = data.get(options1).getName();
                tvCredential.setText(cretendial);
                identityIDType = data.get(options1).getId();
                // Changing the type discards the number and both ID images, so the images and the
                // number always belong to the credential type now shown. remove on an absent key
                // does nothing.
                etIDcard.setText("");
                ivIDcardFront.setImageResource(R.drawable.photo_add);
                ivIDcardContrary.setImageResource(R.drawable.photo_add);
                sparseFileData.remove(TYPE_IDCARD_FRONT);
                sparseFileData.remove(TYPE_IDCARD_BACK);
                // For type 0, the name, number and address are filled by OCR from the captured
                // front side, so typing in them is switched off; every other type is entered by
                // hand.
                if (identityIDType == 0) {
                    etAddress.setEnabled(false);
                    etName.setEnabled(false);
                    etIDcard.setEnabled(false);
                } else {
                    etAddress.setEnabled(true);
                    etName.setEnabled(true);
                    etIDcard.setEnabled(true);
                }
            }
        }).setTitleText("证件类型选择")

                .setDividerColor(Color.BLACK)

                .setTextColorCenter(Color.BLACK)

                .setContentTextSize(18)

                .build();
        build.setPicker(data);
        build.show();
    }

    /**
     * 选取证件正面
     */
    @OnClick(R.id.entered_filing_idcard_front_add)
    public void idCardFront() {
        // Type 0 captures through the OCR camera, and any other credential type picks from the
        // gallery. Both routes set UPLOAD_TYPE to 6, the value of TYPE_IDCARD_FRONT, so the image
        // lands in the front slot.
        if (identityIDType == 0) {
            UPLOAD_TYPE = 6;
            pickIDcard();
        } else {
            UPLOAD_TYPE = 6;
            pickImage();
        }
    }

    /**
     * 选取证件反面
     */
    @OnClick(R.id.entered_filing_idcard_contrary_add)
    public void idCardContrary() {
        // Same split for the back side, using 7, the value of TYPE_IDCARD_BACK.
        if (identityIDType == 0) {
            UPLOAD_TYPE = 7;
            pickIDcardContrary();
        } else {
            UPLOAD_TYPE = 7;
            pickImage();
        }
    }

    private static final int REQUEST_CODE_CAMERA_IDCARD = 202;

    /**
     * When PermissionCheckUtil.isSDK23() is true, the camera and album permissions must be held
     * before capture. Otherwise EasyPermissions asks for them, and a grant comes back with
     * TAKE_IDCARD_REQUEST_CODE, which makes onPermissionsGranted call this method again.
     */
    private void pickIDcard() {
        if (PermissionCheckUtil.isSDK23()) {
            if (EasyPermissions.hasPermissions(this, PermissionCheckUtil.TAKE_PHOTO_AND_ALBUM_PERMISSION)) {
                takeIDcardFront();
            } else {
                EasyPermissions.requestPermissions(this, "拍照功能需要申请相机权限", TAKE_IDCARD_REQUEST_CODE, PermissionCheckUtil.TAKE_PHOTO_AND_ALBUM_PERMISSION);
            }
        } else {
            takeIDcardFront();
        }
    }

    private static final int TAKE_PHOTO_REQUEST_CODE = 201;

    /**
     * Mirror of pickIDcard for the back side. It uses its own permission code,
     * TAKE_IDCARD_REQUEST_CODE_CONTRARY, so that a grant resumes the back capture and not the
     * front one.
     */
    private void pickIDcardContrary() {
        if (PermissionCheckUtil.isSDK23()) {
            if (EasyPermissions.hasPermissions(this, PermissionCheckUtil.TAKE_PHOTO_AND_ALBUM_PERMISSION)) {
                takeIDcardContrary();
            } else {
                EasyPermissions.requestPermissions(this, "拍照功能需要申请相机权限", TAKE_IDCARD_REQUEST_CODE_CONTRARY, PermissionCheckUtil.TAKE_PHOTO_AND_ALBUM_PERMISSION);
            }
        } else {
            takeIDcardContrary();
        }
    }

    /**
     * Remembered because the camera result reports only the content type; this field is how
     * onActivityResult finds the file to recognise.
     */
    private String idcardContrarySavePath;

    private void takeIDcardContrary() {
        // The current time in milliseconds is part of the name, so each capture gets its own file
        // under the OCR download folder.
        idcardContrarySavePath = OCRFileUtil.getDefaultDownloadPath(this) + "/" + System.currentTimeMillis() + "_contraryidcard.jpg";

        // The camera screen receives the output path and the card side it should frame.
        // onActivityResult reads contentType back from the result to decide which side was taken.
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("outputFilePath", idcardContrarySavePath);
        intent.putExtra("contentType", "IDCardBack");
        // 正反面共用同一个结果请求码，回调中按contentType区分
        startActivityForResult(intent, TAKE_IDCARD_REQUEST_CODE);
    }

    /**
     * Used both as the permission request code for the front capture and as the activity result
     * code for both card sides.
     */
    private static final int TAKE_IDCARD_REQUEST_CODE = 202;
    private static final int TAKE_IDCARD_REQUEST_CODE_CONTRARY = 203;
    /**
     * Counterpart of idcardContrarySavePath for the front side, read by onActivityResult.
     */
    private String idcardSavePath;

    private void takeIDcardFront() {
        // Same naming scheme as the back side, with an _idcard.jpg suffix.
        idcardSavePath = OCRFileUtil.getDefaultDownloadPath(this) + "/" + System.currentTimeMillis() + "_idcard.jpg";
        // 设置身份证正反面
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("outputFilePath", idcardSavePath);
        intent.putExtra("contentType", "IDCardFront");
        startActivityForResult(intent, TAKE_IDCARD_REQUEST_CODE);
    }

    /**
     * 提交入档车辆信息
     */
    @OnClick(R.id.entered_btn_filing_complete)
    public void submit() {
        // Restarts the upload chain at the first stored image each time the button is pressed.
        uploadCount = 0;
        // Saved in fields because the filing request is built later in showUnloadResult, after the
        // last upload result arrives.
        vehicleNum = etVehicleNum.getText().toString();
        machineNum = etVehicleMachineNum.getText().toString();
        vin = etVIN.getText().toString();
        price = etPrice.getText().toString();
        // With a proxy, the checks run in this order: front image, back image, proxy text fields,
        // the ID number for type 0, then the vehicle fields and photos. The first failure shows a
        // toast and nothing is sent.
        if (haveProxy) {
            if (sparseFileData.get(TYPE_IDCARD_FRONT, null) == null) {
                ViewUtil.showToastGravityCenter(VehicleEnteredActivity.this, "请上传证件正面照片", Toast.LENGTH_SHORT);
            } else if (sparseFileData.get(TYPE_IDCARD_BACK, null) == null) {
                ViewUtil.showToastGravityCenter(VehicleEnteredActivity.this, "请上传证件反面照片", Toast.LENGTH_SHORT);
            } else if (verifyProxyInfo()) {
                if (identityIDType == 0) {
                    String idcard = etIDcard.getText().toString();
                    try {
                        // Any uppercase X is replaced by x before IDCardValidate sees the number.
                        // A ParseException from the validator is reported as a generic error
                        // toast.
                        if (!TextUtils.isEmpty(idcard) && idcard.contains("X")) {
                            idcard = idcard.replace("X", "x");
                        }
                        if (IDCardUtil.IDCardValidate(idcard)) {
                            if (verifyContent(machineNum, vin, price, vehicleNum)) {
                                // Only the purchase proof and the side photo are required; the
                                // four road photos are optional. Because the proof has key 0 and
                                // must be present, valueAt(0) is always the proof, so the chain
                                // starts with it.
                                if (sparseFileData.size() > 0) {
                                    if (sparseFileData.get(TYPE_PROOF, null) == null) {
                                        ViewUtil.showToastGravityCenter(VehicleEnteredActivity.this, "请上传购车凭证", Toast.LENGTH_SHORT);
                                    } else if (sparseFileData.get(TYPE_PROFILE, null) == null) {
                                        ViewUtil.showToastGravityCenter(VehicleEnteredActivity.this, "请上传车辆侧面照片", Toast.LENGTH_SHORT);
                                    } else {
                                        //上传图片要求选取的图片不能为空
                                        showLoadingDialog();
                                        // Only the first image is sent here. showUnloadResult
                                        // sends each following image and, after the last one, the
                                        // filing request.
                                        upload(sparseFileData.valueAt(uploadCount).getImgBase());
                                    }
                                } else {
                                    ViewUtil.showToastGravityCenter(VehicleEnteredActivity.this, "请上传购车凭证和车辆侧面照片", Toast.LENGTH_SHORT);
                                }
                            }
                        } else {
                            ViewUtil.showToastGravityCenter(VehicleEnteredActivity.this, "身份证号输入有误", Toast.LENGTH_SHORT);
                        }
                    } catch (ParseException e) {
                        ViewUtil.showToastGravityCenter(VehicleEnteredActivity.this, "其它错误", Toast.LENGTH_SHORT);
                        e.printStackTrace();
                    }
                } else {
                    // Other credential types skip ID-number validation; verifyProxyInfo has
                    // already ensured the number is not empty.
                    if (verifyContent(machineNum, vin, price, vehicleNum)) {
                        if (sparseFileData.size() > 0) {
                            if (sparseFileData.get(TYPE_PROOF, null) == null) {
                                ViewUtil.showToastGravityCenter(VehicleEnteredActivity.this, "请上传购车凭证", Toast.LENGTH_SHORT);
                            } else if (sparseFileData.get(TYPE_PROFILE, null) == null) {
                                ViewUtil.showToastGravityCenter(VehicleEnteredActivity.this, "请上传车辆侧面照片", Toast.LENGTH_SHORT);
                            } else {
                                showLoadingDialog();
                                upload(sparseFileData.valueAt(uploadCount).getImgBase());
                            }
                        } else {
                            ViewUtil.showToastGravityCenter(VehicleEnteredActivity.this, "请上传购车凭证和车辆侧面照片", Toast.LENGTH_SHORT);
                        }
                    }
                }
            }
        } else {
            // Without a proxy, only the vehicle inputs and the two required photos are checked
            // before uploading.
            if (verifyContent(machineNum, vin, price, vehicleNum)) {
                if (sparseFileData.size() > 0) {
                    if (sparseFileData.get(TYPE_PROOF, null) == null) {
                        ViewUtil.showToastGravityCenter(VehicleEnteredActivity.this, "请上传购车凭证", Toast.LENGTH_SHORT);
                    } else if (sparseFileData.get(TYPE_PROFILE, null) == null) {
                        ViewUtil.showToastGravityCenter(VehicleEnteredActivity.this, "请上传车辆侧面照片", Toast.LENGTH_SHORT);
                    } else {
                        showLoadingDialog();
                        upload(sparseFileData.valueAt(uploadCount).getImgBase());
                    }
                } else {
                    ViewUtil.showToastGravityCenter(VehicleEnteredActivity.this, "请上传购车凭证和车辆侧面照片", Toast.LENGTH_SHORT);
                }
            }
        }
    }

    /**
     * Checks name, ID number, address and phone in that order, stopping at the first problem with
     * its toast. The phone must pass isPhoneLegal and also be exactly 11 characters long, so a
     * 12-character string fails even if the pattern accepts it.
     */
    private boolean verifyProxyInfo() {
        String name = etName.getText().toString();
        String idCard = etIDcard.getText().toString();
        String phone = etPhone.getText().toString();
        String address = etAddress.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ViewUtil.showToastGravityCenter(VehicleEnteredActivity.this, "姓名不能为空", Toast.LENGTH_SHORT);
            return false;
        }
        if (TextUtils.isEmpty(idCard)) {
            ViewUtil.showToastGravityCenter(VehicleEnteredActivity.this, "证件号不能为空", Toast.LENGTH_SHORT);
            return false;
        }
        if (TextUtils.isEmpty(address)) {
            ViewUtil.showToastGravityCenter(VehicleEnteredActivity.this, "联系地址不能为空", Toast.LENGTH_SHORT);
            return false;
        }
        if (TextUtils.isEmpty(phone)) {
            ViewUtil.showToastGravityCenter(VehicleEnteredActivity.this, "手机号不能为空", Toast.LENGTH_SHORT);
            return false;
        }
        // The empty branch means the phone is acceptable; only the else branch reports an error
        // and returns false.
        if (PhoneFormatCheckUtils.isPhoneLegal(phone) && phone.length() == 11) {

        } else {
            ViewUtil.showToastGravityCenter(VehicleEnteredActivity.this, "手机号输入有误", Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * 验证车辆相关信息
     */
    private boolean verifyContent(String machineNum, String vin, String price, String vehicleNum) {
        // Checks price, motor number, frame number and vehicle number in that order, and stops at
        // the first empty one. Only emptiness is tested here, not the format.
        if (TextUtils.isEmpty(price)) {
            ViewUtil.showToastGravityCenter(VehicleEnteredActivity.this, "请填写车辆价格", Toast.LENGTH_SHORT);
            return false;
        }
        if (TextUtils.isEmpty(machineNum)) {
            ViewUtil.showToastGravityCenter(VehicleEnteredActivity.this, "请填写电机号", Toast.LENGTH_SHORT);
            return false;
        }
        if (TextUtils.isEmpty(vin)) {
            ViewUtil.showToastGravityCenter(VehicleEnteredActivity.this, "请填写车架号", Toast.LENGTH_SHORT);
            return false;
        }
        if (TextUtils.isEmpty(vehicleNum)) {
            ViewUtil.showToastGravityCenter(VehicleEnteredActivity.this, "请填写车架号", Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * Each vehicle photo button stores its slot in UPLOAD_TYPE and then opens the gallery. Picking
     * again for the same slot replaces the earlier image, because SparseArray.put overwrites an
     * existing key.
     */
    @OnClick(R.id.entered_filing_proof_purchase_add)
    public void proof() {
        UPLOAD_TYPE = TYPE_PROOF;//添加购车凭证
        pickImage();
    }

    @OnClick(R.id.entered_filing_vehicle_profile_add)
    public void profile() {
        UPLOAD_TYPE = TYPE_PROFILE;//添加侧面照
        pickImage();
    }

    @OnClick(R.id.entered_filing_vehicle_front_add)
    public void front() {
        UPLOAD_TYPE = TYPE_FRONT;//添加路证(正面照)
        pickImage();
    }

    @OnClick(R.id.entered_filing_vehicle_back_add)
    public void back() {
        UPLOAD_TYPE = TYPE_BACK;//添加路证(背面照)
        pickImage();
    }

    @OnClick(R.id.entered_filing_vehicle_right_front_add)
    public void rightBack() {
        UPLOAD_TYPE = TYPE_RIGHT_BACK;//添加路证(右侧照)
        pickImage();
    }

    @OnClick(R.id.entered_filing_vehicle_left_front_add)
    public void leftBack() {
        UPLOAD_TYPE = TYPE_LEFT_BACK;//添加路证(左侧照)
        pickImage();
    }

    /**
     * Same permission gate as the ID-card captures, but using TAKE_PHOTO_REQUEST_CODE so that a
     * grant reopens the gallery.
     */
    private void pickImage() {
        if (PermissionCheckUtil.isSDK23()) {
            if (EasyPermissions.hasPermissions(this, PermissionCheckUtil.TAKE_PHOTO_AND_ALBUM_PERMISSION)) {
                takePhoto();
            } else {
                EasyPermissions.requestPermissions(this, "拍照功能需要申请相机权限", TAKE_PHOTO_REQUEST_CODE, PermissionCheckUtil.TAKE_PHOTO_AND_ALBUM_PERMISSION);
            }
        } else {
            takePhoto();
        }
    }

    private void takePhoto() {
        // single() limits the selector to one image. Its path list returns to onActivityResult
        // under REQUEST_IMAGE.
        MultiImageSelector
                .create()
                .single()
                .start(this, REQUEST_IMAGE);
    }

    /**
     * 图片上传
     *
     * @param imgIn
     */
    private void upload(String imgIn) {
        // Sends one Base64 image as ImgIn, wrapped by Node.getRequestParams together with the
        // saved user token (an empty string if none is saved). The reply reaches showUnloadResult,
        // which relies on uploadCount still pointing at this image.
        Map<String, String> params = new HashMap<>();
        params.put("ImgIn", imgIn);
        String token = PrefsUtils.getCfg(this, "userToken", "");
        String msg = Node.getRequestParams("UploadImage", params, token);
        mPresenter.uploadImage("UploadImage", msg);
    }


    /**
     * 车辆入档,车主完整信息入档接口
     *
     * @param vehicleImg                侧面照
     * @param vehicleImg1               路证（正面）
     * @param vehicleImg2               路证（背面）
     * @param vehicleImg3               路证（左侧）
     * @param vehicleImg4               路证（右侧）
     * @param vehicleBuyCertificateImg  购车凭证
     * @param realNameProxy             代理人姓名
     * @param identityIdProxy           代理人证件号码
     * @param phoneProxy                代理人电话
     * @param linkAddressProxy          代理人联系地址
     * @param identityPositiveImgProxy  代理人证件正面照
     * @param identityNegativeImgProxy  代理人证件反面照
     */
    private void filingVehicleFullFromInstall(String ownerUserId, String filingId, String vehicleId, String vehicleType, String vehicleBrand,
                                              String vehicleColor, String vehicleBuyDate, String vehicleCode, String motorCode, String vinCode, String filingVehicleRemarks,
                                              String vehicleImg, String vehicleImg1, String vehicleImg2, String vehicleImg3, String vehicleImg4, String vehicleBuyCertificateImg,
                                              String realNameProxy, String identityIdTypeProxy, String identityIdProxy,
                                              String phoneProxy, String linkAddressProxy, String identityPositiveImgProxy,
                                              String identityNegativeImgProxy, String price) {
        // All filing fields go into one map that Gson turns into a JSON string, which is then sent
        // as the single Data parameter of the request.
        Map<String, String> params = new HashMap<>();
        Map<String, String> requestParams = new HashMap<>();
        // UserId is the logged-in user read from preferences with an empty default; OwnerUserId is
        // supplied by the caller.
        requestParams.put("UserId", PrefsUtils.getCfg(this, "e-userID", ""));
        requestParams.put("OwnerUserId", ownerUserId);
        requestParams.put("FilingId", filingId);
        requestParams.put("VehicleId", vehicleId);
        requestParams.put("VehicleType", vehicleType);
        requestParams.put("VehicleBrand", vehicleBrand);
        requestParams.put("VehicleColor", vehicleColor);
        requestParams.put("VehicleBuyDate", vehicleBuyDate);
        requestParams.put("VehicleCode", vehicleCode);
        requestParams.put("MotorCode", motorCode);
        requestParams.put("VINCode", vinCode);
        requestParams.put("FilingVehicleRemarks", filingVehicleRemarks);
        requestParams.put("VehicleImg", vehicleImg);
        requestParams.put("VehicleImg1", vehicleImg1);
        requestParams.put("VehicleImg2", vehicleImg2);
        requestParams.put("VehicleImg3", vehicleImg3);
        requestParams.put("VehicleImg4", vehicleImg4);
        requestParams.put("VehiclePrice", price);
        requestParams.put("VehicleBuyCertificateImg", vehicleBuyCertificateImg);
        requestParams.put("RealName_Proxy", realNameProxy);
        requestParams.put("IdentityIDType_Proxy", identityIdTypeProxy);
        requestParams.put("IdentityID_Proxy", identityIdProxy);
        requestParams.put("Phone_Proxy", phoneProxy);
        requestParams.put("LinkAddress_Proxy", linkAddressProxy);
        requestParams.put("IdentityPositiveImg_Proxy", identityPositiveImgProxy);
        requestParams.put("IdentityNegativeImg_Proxy", identityNegativeImgProxy);
        String infos = new Gson().toJson(requestParams);
        params.put("Data", infos);
        String token = PrefsUtils.getCfg(this, "userToken", "");
        String msg = Node.getRequestParams("FilingVehicleFullFromInstall", params, token);
        // The presenter reports the outcome to showFilingVehicleFullFromInstall below.
        mPresenter.filingVehicleFullFromInstall("FilingVehicleFullFromInstall", msg);

    }

    /**
     * Contract callbacks this screen does not act on are left empty, including the vehicle type,
     * brand, colour and filing lookups; loading is shown through showLoadingDialog in submit
     * instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showNoNet() {

    }

    @Override
    public void showFaild() {

    }

    @Override
    public void onRetry() {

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
    public void showFilingVehicleByFilingId(FilingVehicleByFilingId filingVehicleByFilingId) {

    }


    @Override
    public void showUnloadResult(Upload resultBase64) {
        // A null result or a non-zero code stops the chain at this image: uploadCount does not
        // move and no further request is sent from here.
        if (resultBase64 != null && resultBase64.getCode() == 0) {
            // uploadCount still indexes the image just sent, so its slot id is paired with the
            // returned data. For example, with slots 0, 1, 6 and 7 stored, indexes 0 to 3 upload
            // keys 0, 1, 6 and 7 in turn. After the fourth success uploadCount is 4, equal to the
            // size, and the filing request is sent.
            int id = sparseFileData.valueAt(uploadCount).getId();
            String data = resultBase64.getData();
            sparseData.put(id, data);
            uploadCount++;
            if (uploadCount < sparseFileData.size()) {
                upload(sparseFileData.valueAt(uploadCount).getImgBase());
            } else if (uploadCount == sparseFileData.size()) {
                // The proxy branch fills every proxy field from the form and sends the credential
                // index as the type. The other branch sends empty strings and a null type. In both
                // branches, slots that were never picked read as null from sparseData.
                if (haveProxy) {
                    // The price is read again from etPrice, while the vehicle, motor and frame
                    // numbers use the values that submit saved.
                    filingVehicleFullFromInstall(PrefsUtils.getCfg(VehicleEnteredActivity.this, "OwnerUserId", ""), filingId + "", vehicleId + "", vehicleType + "", vehicleBrand + "", vehicleColor + "", vehicleBuyDate, vehicleNum, machineNum, vin, "", sparseData.get(TYPE_PROFILE), sparseData.get(TYPE_FRONT), sparseData.get(TYPE_BACK), sparseData.get(TYPE_LEFT_BACK), sparseData.get(TYPE_RIGHT_BACK), sparseData.get(TYPE_PROOF), etName.getText().toString(), identityIDType + "", etIDcard.getText().toString(), etPhone.getText().toString(), etAddress.getText().toString(), sparseData.get(TYPE_IDCARD_FRONT), sparseData.get(TYPE_IDCARD_BACK), etPrice.getText().toString());
                } else {
                    filingVehicleFullFromInstall(PrefsUtils.getCfg(VehicleEnteredActivity.this, "OwnerUserId", ""), filingId + "", vehicleId + "", vehicleType + "", vehicleBrand + "", vehicleColor + "", vehicleBuyDate, vehicleNum, machineNum, vin, "", sparseData.get(TYPE_PROFILE), sparseData.get(TYPE_FRONT), sparseData.get(TYPE_BACK), sparseData.get(TYPE_LEFT_BACK), sparseData.get(TYPE_RIGHT_BACK), sparseData.get(TYPE_PROOF), "", null, "", "", "", "", "", etPrice.getText().toString());
                }
            }

        }
    }

    /**
     * All image encoding runs on this one worker thread, off the main thread. Messages are handled
     * one at a time in the order they were posted.
     */
    private void initHandler() {
        myHandlerThread = new HandlerThread("handler-thread");
        myHandlerThread.start();
        mSubHandler = new Handler(myHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // msg.what carries the slot key and msg.obj carries the image file path.
                String path = (String) msg.obj;
                try {
                    // The path goes through ImageUtil.revitionImageSize and then
                    // GlobalUtil.compressScale. A null bitmap adds no entry for the slot, and an
                    // IOException is only logged.
                    Bitmap bitmap = GlobalUtil.compressScale(ImageUtil.revitionImageSize(path));
                    if (bitmap != null) {
                        byte[] bytes = GlobalUtil.Bitmap2Bytes(bitmap);
                        // NO_WRAP keeps the Base64 text on a single line; upload later sends this
                        // text as ImgIn.
                        String s = Base64.encodeToString(bytes, Base64.NO_WRAP);
                        // The entry is stored under its slot, replacing any earlier image in that
                        // slot.
                        sparseFileData.put(msg.what, new UploadFile(msg.what, s));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so any previous image and thumbnail stay in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMAGE) {
                //选择图片回调
                List<String> path = data.getStringArrayListExtra("select_result");
                if (path != null && path.size() > 0) {
                    // Encoding is handed to the worker while the thumbnail is drawn right away, so
                    // the preview can appear before the image is stored for upload.
                    Message msg = mSubHandler.obtainMessage();
                    msg.what = UPLOAD_TYPE;
                    msg.obj = path.get(0);
                    mSubHandler.sendMessage(msg);
                    switch (UPLOAD_TYPE) {
                        case TYPE_PROOF://购车凭证
                            Picasso.with(this).load("file://" + path.get(0)).resize(180, 180).centerCrop().into(ivProof);
                            break;
                        case TYPE_PROFILE://侧面照
                            Picasso.with(this).load("file://" + path.get(0)).resize(180, 180).centerCrop().into(ivProfile);
                            break;
                        case TYPE_FRONT://路证（正面）
                            Picasso.with(this).load("file://" + path.get(0)).resize(180, 180).centerCrop().into(ivFront);
                            break;
                        case TYPE_BACK://路证（背面）
                            Picasso.with(this).load("file://" + path.get(0)).resize(180, 180).centerCrop().into(ivBack);
                            break;
                        case TYPE_LEFT_BACK://路证（左侧）
                            Picasso.with(this).load("file://" + path.get(0)).resize(180, 180).centerCrop().into(ivLeftback);
                            break;
                        case TYPE_RIGHT_BACK://路证（右侧）
                            Picasso.with(this).load("file://" + path.get(0)).resize(180, 180).centerCrop().into(ivRightBack);
                            break;
                        case TYPE_IDCARD_FRONT://证件正面（正面）
                            Picasso.with(this).load("file://" + path.get(0)).resize(230, 160).centerCrop().into(ivIDcardFront);
                            break;
                        case TYPE_IDCARD_BACK://证件反面（反面）
                            Picasso.with(this).load("file://" + path.get(0)).resize(230, 160).centerCrop().into(ivIDcardContrary);
                            break;
                    }
                }
            } else if (requestCode == TAKE_IDCARD_REQUEST_CODE) {
                //拍照返回数据
                if (data != null) {
                    // contentType from the returned intent tells which side was captured, and the
                    // path saved for that side is passed to recognition.
                    String contentType = data.getStringExtra("contentType");
                    if (!TextUtils.isEmpty(contentType)) {
                        if ("IDCardFront".equals(contentType)) {
                            if (!TextUtils.isEmpty(idcardSavePath)) {
                                recIDCard("front", idcardSavePath);
                            }
                        } else if ("IDCardBack".equals(contentType)) {
                            if (!TextUtils.isEmpty(idcardContrarySavePath)) {
                                recIDCard("back", idcardContrarySavePath);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 识别身份证
     *
     * @param idCardSide 身份证正反面
     * @param filePath   图片路径
     */
    private void recIDCard(final String idCardSide, final String filePath) {
        // The captured file is sent for recognition with its side, direction detection on and
        // quality 20. Only a recognition that yields every checked field stores the image and
        // shows its thumbnail.
        IDCardParams idCardParams = new IDCardParams();
        idCardParams.setImageFile(new File(filePath));

        // 设置身份证正反面
        idCardParams.setIdCardSide(idCardSide);

        // 设置方向检测
        idCardParams.setDetectDirection(true);

        // 设置图像参数压缩质量0-100, 越大图像质量越好但是请求时间越长。 默认20
        idCardParams.setImageQuality(20);

        OCR.getInstance(this).recognizeIDCard(idCardParams, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (idCardSide.equals("front")) {
                    if (result != null) {
                        HashMap<String, String> map = new HashMap<>();
                        //result内容按","和"="拆分为键值对
                        String strResult = result.toString();
                        if (!TextUtils.isEmpty(strResult)) {
                            // Fields are taken from result.toString(): the text is split on
                            // commas, then each piece on '=', and only pieces with exactly one '='
                            // are kept. Keys are matched with contains, so surrounding spaces or
                            // prefixes still match. A value that itself holds a comma or '=' is
                            // cut or dropped.
                            String[] split = strResult.split(",");
                            if (split != null && split.length > 0) {
                                for (int i = 0; i < split.length; i++) {
                                    String info = split[i];
                                    String[] split1 = info.split("=");
                                    if (split1 != null && split1.length == 2) {
                                        map.put(split1[0], split1[1]);
                                    }
                                }
                            }
                            String address = "";
                            String name = "";
                            String idNumber = "";
                            Set<String> keySet = map.keySet();
                            for (String key : keySet) {
                                // address is tested before name, so a key containing both words
                                // counts as the address.
                                if (key.contains("address")) {
                                    address = map.get(key);
                                } else if (key.contains("name")) {
                                    name = map.get(key);
                                } else if (key.contains("idNumber")) {
                                    idNumber = map.get(key);
                                }
                            }
                            // Any missing value, or the literal text "null", rejects the capture
                            // with a toast. Nothing is stored, so the user has to capture again.
                            if (TextUtils.isEmpty(address) || address.equalsIgnoreCase("null") ||
                                    TextUtils.isEmpty(name) || name.equalsIgnoreCase("null") ||
                                    TextUtils.isEmpty(idNumber) || idNumber.equalsIgnoreCase("null")
                                    ) {
                                Toast.makeText(VehicleEnteredActivity.this, "识别错误，请重新上传", Toast.LENGTH_SHORT).show();
                            } else {
                                // The slot is whatever UPLOAD_TYPE holds when recognition answers;
                                // it is 6 when idCardFront started the capture and no other photo
                                // button was tapped since.
                                Message msg = mSubHandler.obtainMessage();
                                msg.what = UPLOAD_TYPE;
                                msg.obj = filePath;
                                mSubHandler.sendMessage(msg);
                                //填写识别的信息
                                etAddress.setText(address);
                                // These fills overwrite anything typed. For type 0 the fields were
                                // disabled by the credential picker, so OCR is their only source.
                                etName.setText(name);
                                etIDcard.setText(idNumber);
                                //设置结果
                                Picasso.with(VehicleEnteredActivity.this).load("file://" + filePath).resize(230, 160).centerCrop().into(ivIDcardFront);
                            }
                        }
                    }
                } else if (idCardSide.equals("back")) {
                    // The back side checks the issuing authority and both dates only to accept the
                    // capture; none of these values is written into the form.
                    if (result != null) {
                        HashMap<String, String> map = new HashMap<>();
                        //result内容按","和"="拆分为键值对
                        String strResult = result.toString().trim();
                        if (!TextUtils.isEmpty(strResult)) {
                            String[] split = strResult.split(",");
                            if (split != null && split.length > 0) {
                                for (int i = 0; i < split.length; i++) {
                                    String info = split[i];
                                    String[] split1 = info.split("=");
                                    if (split1 != null && split1.length == 2) {
                                        map.put(split1[0], split1[1]);
                                    }
                                }
                            }
                            String issueAuthority = "";
                            String signDate = "";
                            String expiryDate = "";
                            Set<String> keySet = map.keySet();
                            for (String key : keySet) {
                                if (key.contains("issueAuthority")) {
                                    issueAuthority = map.get(key);
                                } else if (key.contains("signDate")) {
                                    signDate = map.get(key);
                                } else if (key.contains("expiryDate")) {
                                    expiryDate = map.get(key);
                                }
                            }
                            if (TextUtils.isEmpty(issueAuthority) || issueAuthority.equalsIgnoreCase("null") ||
                                    TextUtils.isEmpty(signDate) || signDate.equalsIgnoreCase("null") ||
                                    TextUtils.isEmpty(expiryDate) || expiryDate.equalsIgnoreCase("null")
                                    ) {
                                Toast.makeText(VehicleEnteredActivity.this, "识别错误，请重新上传", Toast.LENGTH_SHORT).show();
                            } else {
                                // As with the front side, the file goes to the worker under the
                                // current UPLOAD_TYPE, which is 7 when idCardContrary started the
                                // capture.
                                Message msg = mSubHandler.obtainMessage();
                                msg.what = UPLOAD_TYPE;
                                msg.obj = filePath;
                                mSubHandler.sendMessage(msg);
                                //设置结果
                                Picasso.with(VehicleEnteredActivity.this).load("file://" + filePath).resize(230, 160).centerCrop().into(ivIDcardContrary);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(final OCRError error) {
                // The SDK may call this on its own thread: the toast is shown on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtil.showToastGravityCenter(VehicleEnteredActivity.this, error.getMessage(), Toast.LENGTH_SHORT);
                    }
                });
            }
        });
    }

    /**
     * EasyPermissions routes a grant here by request code. Each code reruns the method that asked
     * for permission, and that method now finds the permissions held and continues.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == TAKE_PHOTO_REQUEST_CODE) {
            pickImage();
        } else if (requestCode == TAKE_IDCARD_REQUEST_CODE) {
            pickIDcard();
        } else if (requestCode == TAKE_IDCARD_REQUEST_CODE_CONTRARY) {
            pickIDcardContrary();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A simple denial does nothing. Only when a permission is permanently denied is the user
        // pointed to the app settings through AppSettingsDialog.
        if (requestCode == TAKE_PHOTO_REQUEST_CODE || requestCode == TAKE_IDCARD_REQUEST_CODE || requestCode == TAKE_IDCARD_REQUEST_CODE_CONTRARY) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog
                        .Builder(this)
                        .setTitle("权限申请")
                        .setRationale("需要开启相机权限，否则将无法使用该功能，点击应用权限开启")
                        .build()
                        .show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding the result to EasyPermissions is what triggers onPermissionsGranted and
        // onPermissionsDenied above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, VehicleEnteredActivity.this);
    }

    /**
     * Hides the loading dialog opened in submit. On code 0 it asks about chip binding; otherwise
     * the form stays filled so the user can submit again.
     */
    @Override
    public void showFilingVehicleFullFromInstall(FilingVehicleByFilingId parts) {
        hideLoadingDialog();
        if (parts != null && parts.getCode() == 0) {
            bindChipDialog();
        }
    }

    private void bindChipDialog() {
        // Both choices close the dialog and this screen: yes opens BindChipActivity, and no opens
        // SearchUserActivity.
        final Dialog dialog = DialogHelper.getCustomDialog(this, false);
        Window window = DialogHelper.setContentView(dialog, R.layout.bind_chip_dialog, Gravity.CENTER);
        TextView tvYes = (TextView) window.findViewById(R.id.bind_yes_tv);
        TextView tvNo = (TextView) window.findViewById(R.id.bind_no_tv);

        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(VehicleEnteredActivity.this, BindChipActivity.class);
                // The vehicle number is read from the field here, not from the value saved in
                // submit.
                intent.putExtra("vehicleCode", etVehicleNum.getText().toString());
                startActivity(intent);
                finish();
            }
        });

        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(VehicleEnteredActivity.this, SearchUserActivity.class);
                startActivity(intent);
                finish();
            }
        });


    }

    @Override
    public void initData() {

    }

    /**
     * Looper.quit drops messages still waiting in the queue, so an image whose encoding has not
     * yet started is discarded when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        // The picked-image worker ends with the screen.
        myHandlerThread.quit();
        super.onDestroy();
    }
}
