/*
 * Collects a new electric vehicle's details, up to eight photos and, when a proxy is chosen, the
 * operator's identity data, then registers the vehicle through the presenter. Each photo, whether
 * picked from the gallery or captured by the OCR camera, is compressed and Base64-encoded on a
 * background HandlerThread and stored in sparseFileData under a TYPE_* key, with UPLOAD_TYPE
 * carrying the target slot across the asynchronous pick. submit validates the form and uploads the
 * stored images one per request; each showUnloadResult saves the returned string in sparseData and
 * sends the next image, and after the last one filingVehicleFullFromInstall is called. Type, brand
 * and color lists arrive through presenter callbacks that share initVehicleProperty, and a
 * successful filing opens a dialog leading to chip binding or user search.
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
import android.util.Log;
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
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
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
import torlaza.lulong.messenger.power.electromobile.bean.VehicleProperty;
import torlaza.lulong.messenger.power.electromobile.net.Node;
import torlaza.lulong.messenger.power.util.DateUtil;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.nereo.multi_image_selector.MultiImageSelector;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 车辆未录入
 */
public class VehicleNotEnteredActivity extends BaseActivity<ManagerPrenenter> implements ManagerContract.View, EasyPermissions.PermissionCallbacks {
    //选择图片用
    private static final int REQUEST_IMAGE = 102;
    /**
     * Request codes for the permission prompts: onPermissionsGranted matches them to re-run the
     * action that asked (gallery pick, front ID capture or back ID capture), and
     * onPermissionsDenied checks all three.
     */
    private static final int TAKE_PHOTO_REQUEST_CODE = 201;
    private static final int TAKE_IDCARD_REQUEST_CODE = 202;
    private static final int TAKE_IDCARD_REQUEST_CODE_CONTRARY = 203;
    //证件正反面  正面传"front",反面传"back"
    private static final String FRONT = "front";
    /**
     * FRONT and BACK are passed to recIDCard as the card side; its OCR callback compares against
     * them to choose which fields to parse and which preview to fill.
     */
    private static final String BACK = "back";
    /**
     * Both ID camera launches use this one result code (the same value as
     * TAKE_IDCARD_REQUEST_CODE, which is only used for permission requests); onActivityResult
     * tells front from back by the "contentType" extra in the returned intent.
     */
    private static final int REQUEST_CODE_CAMERA_IDCARD = 202;

    //定义图片类型
    private static final int TYPE_PROOF = 0;    //购买凭证
    /**
     * These slot numbers, together with TYPE_PROOF = 0, are the keys of sparseFileData and
     * sparseData and travel as Message.what to the worker. SparseArray keeps its keys in ascending
     * order, so uploads run in this numeric order, e.g. proof (0) before side view (1) before ID
     * front (6).
     */
    private static final int TYPE_PROFILE = 1;  //车辆侧面照
    private static final int TYPE_FRONT = 2;    //车辆正前方照片
    private static final int TYPE_BACK = 3;     //车辆正后方照片
    private static final int TYPE_LEFT_BACK = 4;    //车辆正左后照片
    private static final int TYPE_RIGHT_BACK = 5;    //车辆正右后照片
    /**
     * The two ID slots are filled only from the proxy section; choosing "no proxy" or picking
     * another credential type removes them again.
     */
    private static final int TYPE_IDCARD_FRONT = 6;    //经营者证件正面照
    private static final int TYPE_IDCARD_BACK = 7;    //经营者证件反面照


    /**
     * Its navigation icon finishes the screen without saving anything.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    //代办人管理
    @BindView(R.id.about_proxy_info_linearlayout)
    LinearLayout proxyLinearlayout;
    /**
     * Drives haveProxy: submit's first branch and which operator fields go into the filing request
     * both depend on it.
     */
    @BindView(R.id.proxy_radiogroup)
    RadioGroup proxyRadioGroup;
    @BindView(R.id.no_entered_filing_idcard_et)
    EditText etIDcard;//证件号码
    @BindView(R.id.no_entered_filing_name_et)
    EditText etName;//姓名
    @BindView(R.id.no_entered_filing_phone_et)
    EditText etPhone;//手机号
    @BindView(R.id.no_entered_filing_address_et)
    EditText etAddress;//地址
    @BindView(R.id.no_entered_filing_user_credential_tv)
    TextView tvCredential;//证件类型
    /**
     * Reset to the photo_add drawable whenever the stored ID front image is discarded, so the
     * preview matches sparseFileData.
     */
    @BindView(R.id.no_entered_filing_idcard_front_add)
    ImageView ivIDcardFront;//证件正面
    @BindView(R.id.no_entered_filing_idcard_contrary_add)
    ImageView ivIDcardContrary;//证件反面

    /**
     * 上传的图片类型 凭证 侧面 前 后 左后 右后 身份证件正面 身份证件反面
     */
    private int UPLOAD_TYPE;

    //车辆属性类型 1:颜色 2:类型 3:品牌
    private int VEHICLE_PROPERTY_TYPE = -1;
    //定义我是否有代办
    boolean haveProxy = false;
    /**
     * Besides going into the filing request as VehicleCode, this text is passed as "vehicleCode"
     * to BindChipActivity after a successful filing.
     */
    @BindView(R.id.no_entered_filing_vehicle_num_et)
    EditText etVehicleNum;//车架号（盘片）
    @BindView(R.id.no_entered_filing_vehicle_machine_num_et)
    EditText etVehicleMachineNum;//车辆机号
    @BindView(R.id.no_entered_filing_vehicle_vin_num_et)
    EditText etVIN;//VIN码
    @BindView(R.id.no_entered_filing_vehicle_type_tv)
    TextView tvType;//车辆类型
    @BindView(R.id.no_entered_filing_vehicle_brand_tv)
    TextView tvBrand;//车辆品牌
    @BindView(R.id.no_entered_filing_vehicle_purchasing_date_tv)
    TextView tvPurchasingDate;//购车时间
    @BindView(R.id.no_entered_filing_vehicle_color_tv)
    TextView tvColor;//车辆颜色
    @BindView(R.id.no_entered_filing_vehicle_price_et)
    EditText etPrice;//车辆价格
    @BindView(R.id.no_entered_filing_proof_purchase_add)
    ImageView ivProof;//购买凭证

    /**
     * 车辆备案ID, 车辆ID
     */
    private int filingId = 0;
    /**
     * filingId and vehicleId are never reassigned in this screen, so the filing request always
     * carries "0" for both.
     */
    private int vehicleId = 0;

    @BindView(R.id.no_entered_filing_vehicle_profile_add)
    ImageView ivProfile;//车辆侧面照
    @BindView(R.id.no_entered_filing_vehicle_front_add)
    ImageView ivFront;//车辆正前照
    @BindView(R.id.no_entered_filing_vehicle_back_add)
    ImageView ivBack;//车辆正后面照
    @BindView(R.id.no_entered_filing_vehicle_left_front_add)
    ImageView ivLeftback;//车辆左后面照
    @BindView(R.id.no_entered_filing_vehicle_right_front_add)
    ImageView ivRightBack;//车辆右后面照
    /**
     * The listener set up in bindView only restyles this button; submit runs all of its own checks
     * whatever the button looks like.
     */
    @BindView(R.id.no_entered_btn_filing_complete)
    Button btnComplete;//完成录入

    /**
     * The array index is the credential id: credentialType wraps each name as a Credential with
     * its index and stores the chosen id in identityIDType, and index 0 is the only type routed to
     * OCR capture and number validation.
     */
    String[] cretendials = {"身份证", "居住证", "台胞证", "港澳通行证", "军人证", "护照"};
    //0-身份证 1-居住证 2-台胞证 3-港澳通行证 4-军人证 5-护照
    private int identityIDType = 0;

    /**
     * Item codes from the last picker selection, sent as decimal strings in the filing request;
     * they stay 0 until chosen, and submit requires the matching text views to be non-empty before
     * any request is built.
     */
    private int vehicleType;//车辆类型
    private int vehicleBrand;//车辆品牌
    private int vehicleColor;//车辆颜色
    /**
     * Holds the date in DateUtil's English day format for the request, while tvPurchasingDate
     * shows the Chinese format of the same moment.
     */
    private String vehicleBuyDate;//购车时间

    /**
     * Started in initHandler and quit in onDestroy; its looper runs every image compression so the
     * encoding work stays off the main thread.
     */
    private HandlerThread myHandlerThread;
    /**
     * Expects messages whose what is a TYPE_* slot and whose obj is a file path String;
     * handleMessage casts obj to String.
     */
    private Handler mSubHandler;

    /**
     * Index into sparseFileData.valueAt for the image being uploaded; submit resets it to 0 and
     * showUnloadResult advances it, so it also counts the uploads already confirmed.
     */
    private int uploadCount;//上传的次数

    /**
     * Maps a slot to the data string returned by its successful upload; showUnloadResult reads it
     * by slot when building the filing request.
     */
    SparseArray<String> sparseData = new SparseArray<>();
    /**
     * Maps a slot to the compressed Base64 image written by the worker thread; submit checks the
     * required slots here and the upload chain walks it in key order.
     */
    SparseArray<UploadFile> sparseFileData = new SparseArray<>();
    /**
     * Output path chosen just before launching the camera and read back in onActivityResult; the
     * timestamp in the file name keeps successive captures apart.
     */
    private String idcardSavePath;
    private String idcardContrarySavePath;
    /**
     * selectedCalendar is rebuilt on every open of the date picker, while lastDate survives
     * between opens so the picker reopens at the previous choice.
     */
    private Calendar selectedCalendar;
    private Date lastDate;
    /**
     * Item code of the chosen vehicle type as text, set only by the type picker; brand() sends no
     * request while it is empty.
     */
    private String currentTypeValue;
    /**
     * These values are captured in submit and reused later in showUnloadResult, after the
     * asynchronous uploads finish, to build the filing request.
     */
    private String vehicleNum;
    private String machineNum;
    private String vin;
    private String price;

    @Override
    protected void initPresenter() {
        // The presenter receives this activity as its view, so its replies come back through the
        // show* callbacks below.
        mPresenter = new ManagerPrenenter(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Runs first so mSubHandler exists before any image result can post to it.
        initHandler();
        // Hidden to match the initial haveProxy value of false.
        proxyLinearlayout.setVisibility(View.GONE);
        //四框有值按钮才变色
        new EditTextCheckUtil.textChangeListener(btnComplete)
                .addAllEditText(etVehicleNum, etVehicleMachineNum, etVIN, etPrice);
        // Registered statically on EditTextCheckUtil; nextFlag selects between the active drawable
        // with white text and the inactive drawable with grey text.
        EditTextCheckUtil.setChangeListener(new IEditTextChangeListener() {
            @Override
            public void textChange(boolean nextFlag) {
                if (nextFlag) {
                    btnComplete.setBackgroundResource(R.drawable.btn_with_corner_actived);
                    btnComplete.setTextColor(Color.WHITE);
                } else {
                    btnComplete.setBackgroundResource(R.drawable.btn_with_corner_nonactived);
                    btnComplete.setTextColor(Color.parseColor("#757373"));
                }
            }
        });

        //是否有代办人
        proxyRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only shows the section and sets haveProxy; the operator fields keep whatever
                // they hold.
                if (checkedId == R.id.proxy_yes) {
                    haveProxy = true;
                    proxyLinearlayout.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.proxy_no) {
                    haveProxy = false;
                    proxyLinearlayout.setVisibility(View.GONE);
                    tvCredential.setText(cretendials[0]);
                    identityIDType = 0;
                    etIDcard.setText("");
                    etName.setText("");
                    etPhone.setText("");
                    etAddress.setText("");
                    ivIDcardFront.setImageResource(R.drawable.photo_add);
                    ivIDcardContrary.setImageResource(R.drawable.photo_add);
                    // Vehicle photo slots 0 to 5 stay in place; only slots 6 and 7 are dropped.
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
        // Back navigation closes the screen; picked images and typed data are discarded with it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick(R.id.no_entered_filing_user_credential_tv)
    public void credential() {
        credentialType();
    }

    /**
     * Builds the picker list fresh on every open, pairing each name with its array index as the
     * id.
     */
    public void credentialType() {
        final List<Credential> data = new ArrayList<>();
        for (int i = 0; i < cretendials.length; i++) {
            data.add(new Credential(cretendials[i], i));
        }

        // One column is set, so only options1 matters; it indexes the Credential chosen from data.
        OptionsPickerView pvCameraType = new OptionsPickerBuilder(VehicleNotEnteredActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = data.get(options1).getName();
                tvCredential.setText(tx);
                identityIDType = data.get(options1).getId();
                // A new credential type invalidates the entered number and clears the ID
                // photos.
                etIDcard.setText("");
                ivIDcardFront.setImageResource(R.drawable.photo_add);
                ivIDcardContrary.setImageResource(R.drawable.photo_add);
                // SparseArray.remove on an absent key does nothing, so these calls work whether or
                // not photos were taken; without them a photo taken for the previous credential
                // would still be uploaded.
                sparseFileData.remove(TYPE_IDCARD_FRONT);
                sparseFileData.remove(TYPE_IDCARD_BACK);
                //选择证件类型为身份证,则经营者信息不能修改,不选择身份证才能修改
                if (identityIDType == 0) {
                    // Type 0 is filled by OCR from the front photo, so name, address and number
                    // are locked; any other type must be typed by hand.
                    etAddress.setEnabled(false);
                    etName.setEnabled(false);
                    etIDcard.setEnabled(false);
                } else {
                    etAddress.setEnabled(true);
                    etName.setEnabled(true);
                    etIDcard.setEnabled(true);
                }
            }
        })
                .setTitleText("证件类型选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .build();

        pvCameraType.setPicker(data);//添加数据源
        pvCameraType.show();
    }

    /**
     * 证件正面
     */
    @OnClick(R.id.no_entered_filing_idcard_front_add)
    public void idCardFront() {
        // For identity cards the front goes through the OCR camera so recognized fields can fill
        // the form; other types just pick an image. UPLOAD_TYPE is set in both branches because
        // the later worker message uses it as the slot.
        if (identityIDType == 0) {
            UPLOAD_TYPE = TYPE_IDCARD_FRONT;
            pickIDcard();
        } else {
            UPLOAD_TYPE = TYPE_IDCARD_FRONT;
            pickImage();
        }
    }

    /**
     * 证件反面
     */
    @OnClick(R.id.no_entered_filing_idcard_contrary_add)
    public void idCardContrary() {
        // Same routing for the back side; in the OCR branch the image is only stored when issuing
        // authority, sign date and expiry date are all recognized.
        if (identityIDType == 0) {
            UPLOAD_TYPE = TYPE_IDCARD_BACK;
            pickIDcardContrary();
        } else {
            UPLOAD_TYPE = TYPE_IDCARD_BACK;
            pickImage();
        }
    }

    /**
     * 识别身份证正面
     */
    private void pickIDcard() {
        // When PermissionCheckUtil.isSDK23() is false the camera opens at once; otherwise missing
        // permissions are requested with TAKE_IDCARD_REQUEST_CODE and onPermissionsGranted calls
        // this method again after a grant.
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

    /**
     * 识别身份证反面
     */
    private void pickIDcardContrary() {
        // Mirrors pickIDcard with TAKE_IDCARD_REQUEST_CODE_CONTRARY, so a grant resumes the
        // back-side capture rather than the front.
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
     * 反面拍照
     */
    private void takeIDcardContrary() {
        //设置照片的存储路径
        idcardContrarySavePath = OCRFileUtil.getDefaultDownloadPath(this) + "/" + System.currentTimeMillis() + "_contraryidcard.jpg";
        // Opens the OCR library's CameraActivity, which is told through outputFilePath where to
        // write the capture.
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("outputFilePath", idcardContrarySavePath);
        // onActivityResult expects "IDCardBack" in the result's contentType extra to route this
        // capture to recIDCard with BACK.
        intent.putExtra("contentType", "IDCardBack");
        startActivityForResult(intent, REQUEST_CODE_CAMERA_IDCARD);
    }

    /**
     * 正面拍照
     */
    private void takeIDcardFront() {
        //设置照片的存储路径
        idcardSavePath = OCRFileUtil.getDefaultDownloadPath(this) + "/" + System.currentTimeMillis() + "_idcard.jpg";
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("outputFilePath", idcardSavePath);
        // "IDCardFront" in the returned contentType extra routes the capture to recIDCard with
        // FRONT and idcardSavePath.
        intent.putExtra("contentType", "IDCardFront");
        startActivityForResult(intent, REQUEST_CODE_CAMERA_IDCARD);
    }


    /**
     * 完成录入-添加电动车
     * - 先判断是否需要代办
     * - 如果需要代办 则先校验经营者信息
     * - 判断是否选身份证类型 选其它的话则经营者信息由用户输入
     * - 选的身份证类型则内容由ocr识别后自动填入
     * - 再校验车辆信息，证件是否上传
     * - 校验无误后上传图片并录入车辆信息
     */
    @OnClick(R.id.no_entered_btn_filing_complete)
    public void submit() {
        // Resetting to 0 restarts the upload chain at the first stored image on every attempt.
        uploadCount = 0;
        // Stored in fields rather than locals because the filing request is built only after all
        // uploads have returned.
        vehicleNum = etVehicleNum.getText().toString();
        machineNum = etVehicleMachineNum.getText().toString();
        vin = etVIN.getText().toString();
        price = etPrice.getText().toString();
        // Picker-backed values are read from the text views; empty text means nothing was chosen
        // yet.
        String type = tvType.getText().toString();
        String brand = tvBrand.getText().toString();
        String color = tvColor.getText().toString();
        String purchasingDate = tvPurchasingDate.getText().toString();
        //有代办
        if (haveProxy) {
            // With a proxy, both ID photos are required before any text is checked.
            if (sparseFileData.get(TYPE_IDCARD_FRONT, null) == null) {
                ViewUtil.showToastGravityCenter(VehicleNotEnteredActivity.this, "请上传证件正面照片", Toast.LENGTH_SHORT);
                return;
            }
            if (sparseFileData.get(TYPE_IDCARD_BACK, null) == null) {
                ViewUtil.showToastGravityCenter(VehicleNotEnteredActivity.this, "请上传证件反面照片", Toast.LENGTH_SHORT);
                return;
            }
            // verifyProxyInfo shows its own toast, so a false result just returns.
            if (!verifyProxyInfo()) {
                return;
            } else {
                // Only an identity card number goes through IDCardUtil; other credential types
                // skip straight to the vehicle checks.
                if (identityIDType == 0) {
                    //是否是真实的身份证
                    String idcard_etNum = etIDcard.getText().toString();
                    // An uppercase check letter is lowered before validation, e.g. a number ending
                    // in "X" is tested as ending in "x"; the text field itself keeps the uppercase
                    // letter.
                    if (!TextUtils.isEmpty(idcard_etNum) && idcard_etNum.contains("X")) {
                        idcard_etNum = idcard_etNum.replace("X", "x");
                    }

                    try {
                        // IDCardValidate declares ParseException, which is answered below with a
                        // generic toast.
                        boolean isTrueIDCard = IDCardUtil.IDCardValidate(idcard_etNum);
                        if (isTrueIDCard) {
                            //校验车辆信息
                            if (verifyContent(machineNum, vin, price, vehicleNum, type, brand, color, purchasingDate)) {
                                //校验是否已选择图片
                                if (sparseFileData.size() > 0) {
                                    //购车凭证
                                    if (sparseFileData.get(TYPE_PROOF, null) == null) {
                                        ViewUtil.showToastGravityCenter(VehicleNotEnteredActivity.this, "请上传购车凭证", Toast.LENGTH_SHORT);
                                        return;
                                    }
                                    //车辆侧方
                                    if (sparseFileData.get(TYPE_PROFILE, null) == null) {
                                        ViewUtil.showToastGravityCenter(VehicleNotEnteredActivity.this, "请上传车辆侧面照片", Toast.LENGTH_SHORT);
                                        return;
                                    }
                                    // The loading dialog stays up across the whole upload chain
                                    // and is hidden in showFilingVehicleFullFromInstall.
                                    showLoadingDialog();
                                    // uploadCount is 0 here, so valueAt returns the lowest stored
                                    // slot; with slots {0, 1, 6, 7} the proof image goes first and
                                    // the ID back image last.
                                    UploadFile fileData = sparseFileData.valueAt(uploadCount);
                                    upload(fileData.getImgBase());
                                } else {
                                    // Reached when sparseFileData holds no image at all.
                                    ViewUtil.showToastGravityCenter(VehicleNotEnteredActivity.this, "请上传购车凭证和车辆侧面照片", Toast.LENGTH_SHORT);
                                    return;
                                }
                            } else {
                                return;
                            }
                        } else {
                            ViewUtil.showToastGravityCenter(VehicleNotEnteredActivity.this, "身份证号输入有误", Toast.LENGTH_SHORT);
                            return;
                        }
                    } catch (ParseException e) {
                        ViewUtil.showToastGravityCenter(VehicleNotEnteredActivity.this, "其它错误", Toast.LENGTH_SHORT);
                        e.printStackTrace();
                        return;
                    }
                } else {
                    //校验车辆信息
                    if (verifyContent(machineNum, vin, price, vehicleNum, type, brand, color, purchasingDate)) {
                        //校验是否已选择图片
                        if (sparseFileData.size() > 0) {
                            //购车凭证
                            if (sparseFileData.get(TYPE_PROOF, null) == null) {
                                ViewUtil.showToastGravityCenter(VehicleNotEnteredActivity.this, "请上传购车凭证", Toast.LENGTH_SHORT);
                                return;
                            }
                            //车辆侧方
                            if (sparseFileData.get(TYPE_PROFILE, null) == null) {
                                ViewUtil.showToastGravityCenter(VehicleNotEnteredActivity.this, "请上传车辆侧面照片", Toast.LENGTH_SHORT);
                                return;
                            }
                            // Same chain start as the identity card branch: the first stored slot
                            // is sent and the rest follow from showUnloadResult.
                            showLoadingDialog();
                            UploadFile fileData = sparseFileData.valueAt(uploadCount);
                            upload(fileData.getImgBase());
                        } else {
                            ViewUtil.showToastGravityCenter(VehicleNotEnteredActivity.this, "请上传购车凭证和车辆侧面照片", Toast.LENGTH_SHORT);
                            return;
                        }
                    } else {
                        return;
                    }
                }
            }
        } else {
            //校验车辆信息
            if (verifyContent(machineNum, vin, price, vehicleNum, type, brand, color, purchasingDate)) {
                //校验是否已选择图片
                if (sparseFileData.size() > 0) {
                    //购车凭证
                    if (sparseFileData.get(TYPE_PROOF, null) == null) {
                        ViewUtil.showToastGravityCenter(VehicleNotEnteredActivity.this, "请上传购车凭证", Toast.LENGTH_SHORT);
                        return;
                    }
                    //车辆侧方
                    if (sparseFileData.get(TYPE_PROFILE, null) == null) {
                        ViewUtil.showToastGravityCenter(VehicleNotEnteredActivity.this, "请上传车辆侧面照片", Toast.LENGTH_SHORT);
                        return;
                    }
                    // Whatever slots are stored at this moment, including any ID slots, are
                    // uploaded in key order.
                    showLoadingDialog();
                    UploadFile fileData = sparseFileData.valueAt(uploadCount);
                    upload(fileData.getImgBase());
                } else {
                    ViewUtil.showToastGravityCenter(VehicleNotEnteredActivity.this, "请上传购车凭证和车辆侧面照片", Toast.LENGTH_SHORT);
                    return;
                }
            } else {
                return;
            }
        }
    }

    /**
     * 校验经营者信息
     */
    private boolean verifyProxyInfo() {
        // Checks run in the order name, number, address, phone, and only the first failure is
        // shown as a toast.
        String name = etName.getText().toString();
        String IDcard = etIDcard.getText().toString();
        String phone = etPhone.getText().toString();
        String address = etAddress.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ViewUtil.showToastGravityCenter(this, "姓名不能为空", Toast.LENGTH_SHORT);
            return false;
        } else if (TextUtils.isEmpty(IDcard)) {
            ViewUtil.showToastGravityCenter(this, "证件号不能为空", Toast.LENGTH_SHORT);
            return false;
        } else if (TextUtils.isEmpty(address)) {
            ViewUtil.showToastGravityCenter(this, "联系地址不能为空", Toast.LENGTH_SHORT);
            return false;
        } else if (TextUtils.isEmpty(phone)) {
            ViewUtil.showToastGravityCenter(this, "手机号不能为空", Toast.LENGTH_SHORT);
            return false;
        } else if (!(PhoneFormatCheckUtils.isPhoneLegal(phone) && phone.length() == 11)) {
            ViewUtil.showToastGravityCenter(this, "手机号输入有误", Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * Checks for empty values in the order price, motor number, VIN, frame number, type, brand,
     * color, date; the first empty one shows its toast and returns false. Only emptiness is
     * tested, so a price of "0" passes.
     */
    private boolean verifyContent(String machineNum, String vin, String price, String vehicleNum, String type, String brand, String color, String purchasingDate) {
        if (TextUtils.isEmpty(price)) {
            ViewUtil.showToastGravityCenter(VehicleNotEnteredActivity.this, "请填写车辆价格", Toast.LENGTH_SHORT);
            return false;
        } else if (TextUtils.isEmpty(machineNum)) {
            ViewUtil.showToastGravityCenter(VehicleNotEnteredActivity.this, "请填写电机号", Toast.LENGTH_SHORT);
            return false;
        } else if (TextUtils.isEmpty(vin)) {
            ViewUtil.showToastGravityCenter(VehicleNotEnteredActivity.this, "请填写车架号", Toast.LENGTH_SHORT);
            return false;
        } else if (TextUtils.isEmpty(vehicleNum)) {
            ViewUtil.showToastGravityCenter(VehicleNotEnteredActivity.this, "请填写车架号", Toast.LENGTH_SHORT);
            return false;
        } else if (TextUtils.isEmpty(type)) {
            ViewUtil.showToastGravityCenter(VehicleNotEnteredActivity.this, "请选择车辆类型", Toast.LENGTH_SHORT);
            return false;
        } else if (TextUtils.isEmpty(brand)) {
            ViewUtil.showToastGravityCenter(VehicleNotEnteredActivity.this, "请选择车辆品牌", Toast.LENGTH_SHORT);
            return false;
        } else if (TextUtils.isEmpty(color)) {
            ViewUtil.showToastGravityCenter(VehicleNotEnteredActivity.this, "请选择车辆颜色", Toast.LENGTH_SHORT);
            return false;
        } else if (TextUtils.isEmpty(purchasingDate)) {
            ViewUtil.showToastGravityCenter(VehicleNotEnteredActivity.this, "请选择购买日期", Toast.LENGTH_SHORT);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 购买凭证  单击调用系统相册
     */
    @OnClick(R.id.no_entered_filing_proof_purchase_add)
    public void proof() {
        // Each photo tile sets UPLOAD_TYPE before opening the gallery, because onActivityResult
        // and the worker read it afterward to know which slot the picked image fills.
        UPLOAD_TYPE = TYPE_PROOF;
        pickImage();
    }

    /**
     * 车辆侧面照
     */
    @OnClick(R.id.no_entered_filing_vehicle_profile_add)
    public void profile() {
        UPLOAD_TYPE = TYPE_PROFILE;
        pickImage();
    }

    /**
     * 车辆正前方照片
     */
    @OnClick(R.id.no_entered_filing_vehicle_front_add)
    public void front() {
        UPLOAD_TYPE = TYPE_FRONT;
        pickImage();
    }

    /**
     * 车辆正后方照片
     */
    @OnClick(R.id.no_entered_filing_vehicle_back_add)
    public void back() {
        UPLOAD_TYPE = TYPE_BACK;
        pickImage();
    }

    /**
     * 车辆右后方照片
     */
    @OnClick(R.id.no_entered_filing_vehicle_right_front_add)
    public void rightBack() {
        UPLOAD_TYPE = TYPE_RIGHT_BACK;
        pickImage();
    }

    /**
     * 车辆左后方照片
     */
    @OnClick(R.id.no_entered_filing_vehicle_left_front_add)
    public void leftBack() {
        UPLOAD_TYPE = TYPE_LEFT_BACK;
        pickImage();
    }

    /**
     * Same permission gate as pickIDcard; after a grant onPermissionsGranted calls pickImage again
     * with the UPLOAD_TYPE already set by the tile.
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

    /**
     * single() limits the selector to one image; onActivityResult still takes only the first path
     * from "select_result".
     */
    private void takePhoto() {
        MultiImageSelector.create()
                .single() // 单选
                .start(VehicleNotEnteredActivity.this, REQUEST_IMAGE);
    }

    /**
     * 上传单张图片
     */
    private void upload(String imgBase) {
        // Sends one Base64 image; the reply comes back in showUnloadResult, which relies on
        // uploadCount still pointing at this image, so the chain keeps one upload in flight at a
        // time.
        Map<String, String> mapReq = new HashMap<>();
        mapReq.put("ImgIn", imgBase);
        // Each request is built by Node.getRequestParams from the method name, the parameter map
        // and the "userToken" stored in preferences.
        String requestParams = Node.getRequestParams("UploadImage", mapReq, PrefsUtils.getCfg(VehicleNotEnteredActivity.this, "userToken", ""));
        mPresenter.uploadImage("UploadImage", requestParams);
    }

    /**
     * 使用安装包数据，完整的添加电动车
     * "VehicleId", "FilingId"录入不用传,为0即可
     * 如果是自己录入电动车,IdentityID_Proxy这个字段传空字符串就好了
     */
    private void filingVehicleFullFromInstall(String mFlagStoreId, String filingId,
                                              String vehicleId, String vehicleTypeIn, String vehicleBrandIn,
                                              String vehicleColorIn, String vehicleBuyDateIn,
                                              String vehicleCodeIn, String motorCodeIn,
                                              String vinCodeIn, String filingVehicleRemarksIn,
                                              String imgIn, String imgIn1, String imgIn2,
                                              String imgIn3, String imgIn4, String vehicleBuyCertificateIn1,
                                              String RealName, String IdentityIDType, String IdentityID,
                                              String Phone, String LinkAddress, String ff, String fb, String vehiclePrice) {
        // The fields go into mapData, which Gson turns into one JSON string placed under "Data" in
        // the outer request map.
        Map<String, String> mapReq = new HashMap<>();
        Map<String, String> mapData = new HashMap<>();
        // The operating user comes from the "e-userID" preference, while the owner id is supplied
        // by the caller.
        mapData.put("UserId", PrefsUtils.getCfg(VehicleNotEnteredActivity.this, "e-userID", ""));//操作者用户ID
        mapData.put("OwnerUserId", mFlagStoreId);//所有者用户ID
        mapData.put("FilingId", filingId);
        mapData.put("VehicleId", vehicleId);
        mapData.put("VehicleType", vehicleTypeIn);//车辆类型
        mapData.put("VehicleBrand", vehicleBrandIn);//车辆品牌
        mapData.put("VehicleColor", vehicleColorIn);//车辆颜色
        mapData.put("VehicleBuyDate", vehicleBuyDateIn);//车辆购买日期
        mapData.put("VehicleCode", vehicleCodeIn);//车架编码
        mapData.put("MotorCode", motorCodeIn);//车辆机械编码
        mapData.put("VINCode", vinCodeIn);//VIN码
        mapData.put("FilingVehicleRemarks", filingVehicleRemarksIn);//备注
        mapData.put("VehicleImg", imgIn);//车侧照片
        mapData.put("VehicleImg1", imgIn1);//车正前照片
        mapData.put("VehicleImg2", imgIn2);//车正后照片
        mapData.put("VehicleImg3", imgIn3);//车左后照片
        mapData.put("VehicleImg4", imgIn4);//车右后照片
        mapData.put("VehiclePrice", vehiclePrice);//车辆价格
        mapData.put("VehicleBuyCertificateImg", vehicleBuyCertificateIn1);//车辆购买凭证
        //代办人信息
        mapData.put("RealName_Proxy", RealName);//经营者姓名
        mapData.put("IdentityIDType_Proxy", IdentityIDType);//经营者证件类型
        mapData.put("IdentityID_Proxy", IdentityID);//经营者证件号码
        mapData.put("Phone_Proxy", Phone);//经营者 手机号码
        mapData.put("LinkAddress_Proxy", LinkAddress);//经营者 联系地址
        //经营者证件正反面
        mapData.put("IdentityPositiveImg_Proxy", ff);
        // The last two image parameters fill the operator's identity image keys; showUnloadResult
        // passes either slots 6 and 7 or empty strings.
        mapData.put("IdentityNegativeImg_Proxy", fb);

        String data = new Gson().toJson(mapData);
        mapReq.put("Data", data);
        String requestParams = Node.getRequestParams("FilingVehicleFullFromInstall", mapReq, PrefsUtils.getCfg(VehicleNotEnteredActivity.this, "userToken", ""));
        // The presenter's reply arrives in showFilingVehicleFullFromInstall.
        mPresenter.filingVehicleFullFromInstall("FilingVehicleFullFromInstall", requestParams);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled pick leaves the slot and its preview as
        // they were.
        if (resultCode == RESULT_OK) {
            //图库选择
            if (requestCode == REQUEST_IMAGE) {
                //返回的图片路径
                List<String> images = data.getStringArrayListExtra("select_result");
                // Only the first returned path is used.
                if (images != null && images.size() > 0) {//有图片返回
                    // The path goes to the worker for encoding while Picasso loads a preview from
                    // the same path on the main thread; the slot appears in sparseFileData once
                    // the worker finishes.
                    Message msg = mSubHandler.obtainMessage();
                    msg.what = UPLOAD_TYPE;
                    msg.obj = images.get(0);
                    mSubHandler.sendMessage(msg);
                    switch (UPLOAD_TYPE) {
                        case TYPE_PROOF:
                            // Vehicle previews are cropped to 180 by 180, the ID previews below to
                            // 230 by 160.
                            Picasso.with(this).load("file://" + images.get(0)).resize(180, 180).centerCrop().into(ivProof);
                            break;
                        case TYPE_PROFILE:
                            Picasso.with(this).load("file://" + images.get(0)).resize(180, 180).centerCrop().into(ivProfile);
                            break;
                        case TYPE_FRONT:
                            Picasso.with(this).load("file://" + images.get(0)).resize(180, 180).centerCrop().into(ivFront);
                            break;
                        case TYPE_BACK:
                            Picasso.with(this).load("file://" + images.get(0)).resize(180, 180).centerCrop().into(ivBack);
                            break;
                        case TYPE_LEFT_BACK:
                            Picasso.with(this).load("file://" + images.get(0)).resize(180, 180).centerCrop().into(ivLeftback);
                            break;
                        case TYPE_RIGHT_BACK:
                            Picasso.with(this).load("file://" + images.get(0)).resize(180, 180).centerCrop().into(ivRightBack);
                            break;
                        case TYPE_IDCARD_FRONT:
                            Picasso.with(this).load("file://" + images.get(0)).resize(230, 160).centerCrop().into(ivIDcardFront);
                            break;
                        case TYPE_IDCARD_BACK:
                            Picasso.with(this).load("file://" + images.get(0)).resize(230, 160).centerCrop().into(ivIDcardContrary);
                            break;
                        default:
                            break;
                    }
                }
            } else if (requestCode == REQUEST_CODE_CAMERA_IDCARD && data != null) {

                    // Front and back captures share one request code, so the side comes from this
                    // extra.
                    String contentType = data.getStringExtra("contentType");
                    if (!TextUtils.isEmpty(contentType)) {
                        if ("IDCardFront".equals(contentType)) {
                            // An empty save path means no capture was started from this instance,
                            // so the result is ignored.
                            if (!TextUtils.isEmpty(idcardSavePath)) {
                                recIDCard(FRONT, idcardSavePath);
                            }
                        } else if ("IDCardBack".equals(contentType)) {
                            if (!TextUtils.isEmpty(idcardContrarySavePath)) {
                                recIDCard(BACK, idcardContrarySavePath);
                            }
                        }
                    }

            }
        }
    }

    /**
     * ocr身份证识别
     */

    private void recIDCard(final String idCardSide, final String filePath) {


        // 身份证识别

        IDCardParams param = new IDCardParams();
        // The OCR request reads the captured file directly from the path chosen before launch.
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像参数压缩质量0-100
        param.setImageQuality(20);

        // Recognition is asynchronous; onResult handles both sides and onError shows the library's
        // message.
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // The code treats the result's toString text as comma-separated "key=value"
                // pieces; only pieces with exactly one "=" are kept, e.g. " name=Foo" gives key "
                // name" and value "Foo".
                if (idCardSide.equals(FRONT)) { //正面
                    if (result != null) {
                        Map<String, String> values = new HashMap<>();
                        Log.e("ocr", result.toString());
                        String data = result.toString();
                        if (!TextUtils.isEmpty(data)) {
                            String[] datas = data.split(",");
                            if (datas != null && datas.length > 0) {
                                for (int i = 0; i < datas.length; i++) {
                                    String[] dsss = datas[i].split("=");
                                    if (dsss != null && dsss.length == 2) {
                                        values.put(dsss[0], dsss[1]);
                                    }
                                }
                            }

                            String address = "";
                            String name = "";
                            String idnumber = "";

                            Set<String> keys = values.keySet();
                            for (String s : keys) {
                                // contains rather than equals lets keys with a leading space, as
                                // left by the comma split, still match.
                                if (s.contains("address")) {//地址
                                    address = values.get(s);
                                } else if (s.contains("name")) {//姓名
                                    name = values.get(s);
                                } else if (s.contains("idNumber")) {//证件号码
                                    idnumber = values.get(s);
                                }
                            }

                            // All three values must be non-empty and not the text "null"; only
                            // then is the photo queued to the worker under UPLOAD_TYPE, which
                            // idCardFront set to TYPE_IDCARD_FRONT, and the recognized values fill
                            // the locked fields.
                            if (!TextUtils.isEmpty(address) && !address.equalsIgnoreCase("null") && !TextUtils.isEmpty(name) && !name.equalsIgnoreCase("null") && !TextUtils.isEmpty(idnumber) && !idnumber.equalsIgnoreCase("null")) {
                                Message msg = mSubHandler.obtainMessage();
                                msg.what = UPLOAD_TYPE;
                                msg.obj = filePath;
                                mSubHandler.sendMessage(msg);

                                etAddress.setText(address);
                                etName.setText(name);
                                etIDcard.setText(idnumber);
                                Picasso.with(VehicleNotEnteredActivity.this).load("file://" + filePath).resize(230, 160).centerCrop().into(ivIDcardFront);
                            } else {
                                // After a partial read nothing is stored, so submit will still
                                // report the ID front photo as missing.
                                Toast.makeText(VehicleNotEnteredActivity.this, "识别错误，请重新上传", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } else {
                    // The back side is parsed the same way after trimming, and needs issuing
                    // authority, sign date and expiry date before the photo is stored.
                    if (idCardSide.equals(BACK)) { //反面
                        if (result != null) {
                            Map<String, String> values = new HashMap<>();
                            Log.e("ocr", result.toString());
                            String data = result.toString().trim();
                            if (!TextUtils.isEmpty(data)) {
                                String[] datas = data.split(",");
                                if (datas != null && datas.length > 0) {
                                    for (int i = 0; i < datas.length; i++) {
                                        String[] dsss = datas[i].split("=");
                                        if (dsss != null && dsss.length == 2) {
                                            values.put(dsss[0], dsss[1]);
                                        }
                                    }
                                }

                                String issueAuthority = "";
                                String signDate = "";
                                String expiryDate = "";

                                Set<String> keys = values.keySet();
                                for (String s : keys) {
                                    if (s.contains("issueAuthority")) {//签发机关
                                        issueAuthority = values.get(s);
                                    } else if (s.contains("signDate")) {//签发时间
                                        signDate = values.get(s);
                                    } else if (s.contains("expiryDate")) {//到期时间
                                        expiryDate = values.get(s);
                                    }
                                }

                                if (!TextUtils.isEmpty(issueAuthority) && !issueAuthority.equalsIgnoreCase("null") && !TextUtils.isEmpty(signDate) && !signDate.equalsIgnoreCase("null") && !TextUtils.isEmpty(expiryDate) && !expiryDate.equalsIgnoreCase("null")) {
                                    Message msg = mSubHandler.obtainMessage();
                                    msg.what = UPLOAD_TYPE;
                                    msg.obj = filePath;
                                    mSubHandler.sendMessage(msg);
                                    // Only the preview is updated; none of the recognized
                                    // back-side values are written to the form.
                                    Picasso.with(VehicleNotEnteredActivity.this).load("file://" + filePath).resize(230, 160).centerCrop().into(ivIDcardContrary);
                                } else {
                                    Toast.makeText(VehicleNotEnteredActivity.this, "识别错误，请重新上传", Toast.LENGTH_SHORT).show();
                                }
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
                        ViewUtil.showToastGravityCenter(VehicleNotEnteredActivity.this, error.getMessage(), Toast.LENGTH_SHORT);
                    }
                });
            }
        });

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Re-calls the method that asked; with the permission now held it goes straight to the
        // gallery or camera.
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
        // Only a permanent denial opens the settings dialog; an ordinary denial does nothing, and
        // tapping the tile again asks again.
        if (requestCode == TAKE_PHOTO_REQUEST_CODE || requestCode == TAKE_IDCARD_REQUEST_CODE || requestCode == TAKE_IDCARD_REQUEST_CODE_CONTRARY) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this).setTitle("权限申请").setRationale("需要开启相机权限，否则将无法使用该功能，点击应用权限开启").build().show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void initHandler() {
        // One worker thread handles all image messages in arrival order.
        myHandlerThread = new HandlerThread("handler-thread");
        myHandlerThread.start();
        //在子线程中将图片处理
        mSubHandler = new Handler(myHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    // The path is passed through ImageUtil.revitionImageSize and
                    // GlobalUtil.compressScale, and the bitmap's bytes are Base64-encoded with
                    // NO_WRAP so the string carries no line breaks into the request.
                    Bitmap bitmap = GlobalUtil.compressScale(ImageUtil.revitionImageSize((String) msg.obj));
                    // A null bitmap stores nothing, leaving any earlier image in that slot.
                    if (bitmap != null) {
                        String f = Base64.encodeToString(GlobalUtil.Bitmap2Bytes(bitmap),
                                Base64.NO_WRAP);
                        //将处理好的图片数据按图片类型存入sparseFileData
                        UploadFile compressFile = new UploadFile(msg.what, f);
                        // put replaces an existing entry, so picking again for the same slot
                        // overwrites the previous image.
                        sparseFileData.put(msg.what, compressFile);
                    }
                } catch (IOException e) {
                    // On an IOException the slot is left unchanged.
                    e.printStackTrace();
                }
            }
        };
    }


    /*****************获取车辆类型==========品牌==========颜色=***/
    @OnClick(R.id.no_entered_filing_vehicle_type_tv)
    public void type() {
        // Brands depend on the type, so the old brand is cleared before a new type is chosen; this
        // happens even if the type picker is then dismissed.
        tvBrand.setText("");
        getVehicleType();
    }

    @OnClick(R.id.no_entered_filing_vehicle_brand_tv)
    public void brand() {
        // With no type shown the user is told to pick one first; otherwise the brand request uses
        // currentTypeValue from the type picker.
        if (TextUtils.isEmpty(tvType.getText().toString())) {
            ViewUtil.showToastGravityCenter(VehicleNotEnteredActivity.this, "请先选择车辆类型", Toast.LENGTH_SHORT);
        } else {
            if (!TextUtils.isEmpty(currentTypeValue)) {
                getVehicleBrand(currentTypeValue);
            }
        }
    }

    @OnClick(R.id.no_entered_filing_vehicle_color_tv)
    public void color() {
        // The color list is requested again on every tap; the picker opens in showVehicleColor.
        getVehicleColor();
    }

    /**
     * 购车时间
     */
    @OnClick(R.id.no_entered_filing_vehicle_purchasing_date_tv)
    public void purchasingDate() {
        // The picker range runs from the date parsed from "2000-01-01" up to the current moment.
        final Calendar startCalendar = Calendar.getInstance();
        SimpleDateFormat tempDate = new SimpleDateFormat("yyyy-MM-DD");
        Date date = null;
        try {
            date = tempDate.parse("2000-01-01");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        startCalendar.setTime(date);
        final Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(new Date());

        selectedCalendar = Calendar.getInstance();
        // The first open starts at the end bound (now); later opens start at lastDate.
        if (lastDate == null) {
            selectedCalendar = endCalendar;
        } else {
            selectedCalendar.setTime(lastDate);
        }

        TimePickerView pickerTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The same timestamp is formatted twice: Chinese for display, English for the
                // request.
                tvPurchasingDate.setText(DateUtil.stampToDateTimeCNDay(date.getTime() + ""));
                vehicleBuyDate =  DateUtil.stampToDateTimeENDay(date.getTime() + "");
                lastDate = date;
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(startCalendar, endCalendar)
                .setDate(selectedCalendar)
                .build();
        pickerTime.show();
    }

    /**
     * 车辆品牌
     */
    private void getVehicleBrand(String TypeId) {
        // The chosen type's item code is sent as "Id", so the brand list belongs to that type.
        Map<String, String> mapReq = new HashMap<>();
        mapReq.put("Id", TypeId);
        String requestParams = Node.getRequestParams("GetVehicleBrand", mapReq, PrefsUtils.getCfg(VehicleNotEnteredActivity.this, "userToken", ""));
        mPresenter.getVehicleBrand("GetVehicleBrand", requestParams);
    }

    /**
     * 车辆颜色
     */
    private void getVehicleColor() {
        // Sends an empty parameter map; the reply arrives in showVehicleColor.
        String requestParams = Node.getRequestParams("GetVehicleColor", new HashMap<String, String>(), PrefsUtils.getCfg(VehicleNotEnteredActivity.this, "userToken", ""));
        mPresenter.getVehicleColor("GetVehicleColor", requestParams);
    }

    /**
     * 车辆类型
     */
    private void getVehicleType() {
        // Sends an empty parameter map; the reply arrives in showVehicleType.
        String requestParams = Node.getRequestParams("GetVehicleType", new HashMap<String, String>(), PrefsUtils.getCfg(VehicleNotEnteredActivity.this, "userToken", ""));
        mPresenter.getVehicleType("GetVehicleType", requestParams);
    }

    /**
     * 车辆属性
     */
    private void initVehicleProperty(final int type, final List<VehicleProperty.DataBean> data) {
        // type selects the target: 1 color, 2 type, 3 brand; the same number picks the title, and
        // any other value shows the brand title and changes nothing on selection.
        OptionsPickerView optionsPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = data.get(options1).getItemName();
                switch (type) {
                    case 1:
                        tvColor.setText(tx);
                        vehicleColor = data.get(options1).getItemCode();
                        break;
                    case 2:
                        // This text form of the code is what brand() later passes to
                        // getVehicleBrand.
                        currentTypeValue = data.get(options1).getItemCode() + "";
                        vehicleType = data.get(options1).getItemCode();
                        tvType.setText(tx);
                        break;
                    case 3:
                        tvBrand.setText(tx);
                        vehicleBrand = data.get(options1).getItemCode();
                        break;
                }
            }
        }).setTitleText(type == 1 ? "车辆颜色" : (type == 2 ? "车辆类型" : "车辆品牌"))
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .build();
        optionsPicker.setPicker(data);
        optionsPicker.show();
    }

    @Override
    public void showFilingVehicleFullFromInstall(FilingVehicleByFilingId filingVehicleByFilingIds) {
        // The loading dialog from submit is hidden whatever the reply; the chip dialog appears
        // only for a non-null reply with code 0.
        hideLoadingDialog();
        if (filingVehicleByFilingIds != null && filingVehicleByFilingIds.getCode() == 0) {
            bindChipDialog();
        }
    }

    @Override
    public void showUnloadResult(Upload upload) {
        // Only a non-null reply with code 0 advances the chain; any other reply sends nothing
        // further.
        if (upload != null && upload.getCode() == 0) {
            // uploadCount still indexes the image just sent, so its id is the slot the returned
            // data belongs to.
            int id = sparseFileData.valueAt(uploadCount).getId();
            String data = upload.getData();
            sparseData.put(id, data);
            uploadCount++;
            // Trace with slots {0, 1, 3}: replies raise uploadCount to 1 and 2, sending slots 1
            // and 3; the third reply makes it 3, equal to size, and the filing request goes out
            // with slots 2, 4 and 5 read from sparseData, null unless stored by an earlier
            // attempt.
            if (uploadCount < sparseFileData.size()) {
                UploadFile fileData = sparseFileData.valueAt(uploadCount);
                upload(fileData.getImgBase());
            } else if (uploadCount == sparseFileData.size()) {
                if (haveProxy) {
                    // With a proxy, the operator's form fields, credential type and the ID image
                    // slots 6 and 7 are included.
                    filingVehicleFullFromInstall(
                            PrefsUtils.getCfg(this, "OwnerUserId", ""),
                            filingId + "", vehicleId + "", vehicleType + "",
                            vehicleBrand + "", vehicleColor + "",
                            vehicleBuyDate, vehicleNum, machineNum,
                            vin, "",
                            sparseData.get(1),//车侧面照
                            sparseData.get(2),//车辆正前方照片
                            sparseData.get(3),//车辆正后方照片
                            sparseData.get(4),//车辆左后方照片
                            sparseData.get(5),//车辆右后方照片
                            sparseData.get(0),//购车凭证
                            etName.getText().toString(),//经营者姓名
                            identityIDType + "",//经营者证件类型
                            etIDcard.getText().toString(),//经营者证件号码
                            etPhone.getText().toString(),//经营者手机号
                            etAddress.getText().toString(),//经营者 联系地址
                            sparseData.get(6),//经营者证件正面
                            sparseData.get(7),//经营者证件反面
                            etPrice.getText().toString()//车辆价格
                    );

                } else {
                    // Without a proxy, the operator fields are sent as empty strings and the
                    // credential type as null.
                    filingVehicleFullFromInstall(
                            PrefsUtils.getCfg(this, "OwnerUserId", ""),
                            filingId + "", vehicleId + "", vehicleType + "",
                            vehicleBrand + "", vehicleColor + "",
                            vehicleBuyDate, vehicleNum, machineNum,
                            vin, "",
                            sparseData.get(1),//车侧面照
                            sparseData.get(2),//车辆正前方照片
                            sparseData.get(3),//车辆正后方照片
                            sparseData.get(4),//车辆左后方照片
                            sparseData.get(5),//车辆右后方照片
                            sparseData.get(0),//购车凭证
                            "",//经营者姓名
                            null,//经营者证件类型
                            "",//经营者证件号码
                            "",//经营者手机号
                            "",//经营者 联系地址
                            "",//经营者证件正面
                            "",//经营者证件反面
                            etPrice.getText().toString()//车辆价格
                    );

                }
            }
        }
    }

    /**
     * Not used by this screen.
     */
    @Override
    public void showFilingVehicleByFilingId(FilingVehicleByFilingId filingVehicleByFilingId) {

    }

    @Override
    public void showVehicleBrand(VehicleProperty data) {
        // A reply with a non-zero code or null data opens no picker.
        if (data != null && data.getCode() == 0) {
            List<VehicleProperty.DataBean> data1 = data.getData();
            if (data1 != null) {
                VEHICLE_PROPERTY_TYPE = 3;
                initVehicleProperty(VEHICLE_PROPERTY_TYPE, data1);
            }
        }
    }

    @Override
    public void showVehicleColor(VehicleProperty data) {
        if (data != null && data.getCode() == 0) {
            List<VehicleProperty.DataBean> data1 = data.getData();
            if (data1 != null) {
                VEHICLE_PROPERTY_TYPE = 1;
                initVehicleProperty(VEHICLE_PROPERTY_TYPE, data1);
            }
        }
    }

    @Override
    public void showVehicleType(VehicleProperty data) {
        if (data != null && data.getCode() == 0) {
            List<VehicleProperty.DataBean> data1 = data.getData();
            if (data1 != null) {
                VEHICLE_PROPERTY_TYPE = 2;
                initVehicleProperty(VEHICLE_PROPERTY_TYPE, data1);
            }
        }
    }

    /**
     * 绑定芯片
     */
    private void bindChipDialog() {
        // Both choices dismiss the dialog, open another screen and finish this one.
        final Dialog dialog = DialogHelper.getCustomDialog(this, false);
        Window window = DialogHelper.setContentView(dialog, R.layout.bind_chip_dialog, Gravity.CENTER);
        TextView tvBindYes = (TextView) window.findViewById(R.id.bind_yes_tv);
        TextView tvBindNo = (TextView) window.findViewById(R.id.bind_no_tv);
        //绑定芯片
        tvBindYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The frame number typed on this screen is passed on as "vehicleCode".
                Intent intent = new Intent(VehicleNotEnteredActivity.this, BindChipActivity.class).putExtra("vehicleCode", etVehicleNum.getText().toString());
                startActivity(intent);
                finish();
            }
        });
        //搜索用户
        tvBindNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The second choice leads to user search instead of chip binding.
                startActivity(new Intent(VehicleNotEnteredActivity.this, SearchUserActivity.class));
                finish();
            }
        });
    }

    /**
     * Nothing to load up front: the form starts empty and the lists are fetched when their fields
     * are tapped.
     */
    @Override
    public void initData() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_vehicle_not_entered;
    }

    /**
     * These view-state callbacks are empty, so the presenter's loading, success, failure, retry
     * and no-network signals change nothing here.
     */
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
    public void onRetry() {

    }

    @Override
    public void showNoNet() {

    }

    @Override
    protected void onDestroy() {
        // The picked-image worker ends with the screen.
        myHandlerThread.quit();
        // quit runs before super.onDestroy; a quitting looper drops messages still queued, so an
        // image picked just before leaving is never encoded.
        super.onDestroy();
    }
}
