/*
 * Collects a vehicle owner's identity details (certificate type, name, number, phone, address, and
 * front and back certificate photos) and submits them to the server through the presenter. For
 * certificate type 0, photos come from the OCR camera and recognition fills the locked name,
 * number and address fields. For other types, a gallery image is picked and the fields are typed
 * by hand. Every chosen image is shrunk and Base64-encoded on a background HandlerThread into
 * idcardBase64 or idcardContraryBase64, which next() reads when it builds the request. When
 * started with the "haveData" extra, the owner's stored record is loaded first, and its
 * server-side images are sent for any side not retaken.
 */
package torlaza.lulong.messenger.power.electromobile.activity.filing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.electromobile.bean.Bind;
import torlaza.lulong.messenger.power.electromobile.bean.Credential;
import torlaza.lulong.messenger.power.electromobile.bean.FilingInfo;
import torlaza.lulong.messenger.power.electromobile.bean.FilingVehicleByFilingId;
import torlaza.lulong.messenger.power.electromobile.bean.OwnerInfo;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleByRandomCode;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleFilingInfo;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleProperty;
import torlaza.lulong.messenger.power.electromobile.net.Node;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 车辆备案的第一步
 */
public class FilingStepUserInfo extends BaseActivity<FilingInfoPrenenter> implements FilingInfoContract.View, EasyPermissions.PermissionCallbacks {

    /**
     * Only this button's background reflects the input check below; the click still reaches
     * next(), which runs its own validation.
     */
    @BindView(R.id.btn_filing_next)
    Button btnComplete;
    @BindView(R.id.filing_name_et)
    EditText etName;
    @BindView(R.id.filing_idcard_et)
    EditText etIDcard;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.filing_phone_et)
    EditText etPhone;
    @BindView(R.id.filing_address_et)
    EditText etAddress;
    @BindView(R.id.filing_idcard_front_add)
    ImageView ivIDcardFront;
    @BindView(R.id.filing_idcard_contrary_add)
    ImageView ivIDcardContrary;
    /**
     * Owner user id from the "id" extra; used to load an existing record, and if non-empty it is
     * handed back to the caller after a successful save.
     */
    private String id;

    CompleteCallback completeCallback;

    /**
     * Codes 101, 103 and 104 are permission request codes matched in onPermissionsGranted; 102 is
     * the activity request code for both OCR camera sides, which are told apart by the content
     * type the camera returns.
     */
    private static final int TAKE_PHOTO_REQUEST_CODE = 101;
    private static final int REQUEST_CODE_CAMERA_IDCARD = 102;
    private static final int TAKE_PHOTO_REQUEST_CODE_CONTRARY = 103;
    private static final int TAKE_PHOTO_REQUEST_CODE_OTHERS = 104;
    /**
     * Path the OCR camera writes the front photo to; it is set before the camera starts so
     * onActivityResult can find the file.
     */
    private String idcardSavePath;
    private String idcardContrarySavePath;
    /**
     * Request code for the gallery picker used by certificate types other than 0.
     */
    private static final int REQUEST_IMAGE_OTHERS = 2;
    /**
     * Base64 of the newly chosen front and back images, written on the worker thread; an empty
     * value means no new photo for that side.
     */
    private String idcardBase64, idcardContraryBase64;
    /**
     * Handler bound to myHandlerThread's looper, so image decoding and encoding run off the main
     * thread.
     */
    private Handler mSubHandler;
    private HandlerThread myHandlerThread;
    @BindView(R.id.filing_user_credential_tv)
    TextView tvCredential;
    // 更新的身份证和背面照
    private String identityPositiveImg, identityNegativeImg;
    /**
     * Each index is the type code sent as IdentityIDType, so this order must match the switch in
     * showUserOwnerInfo.
     */
    String[] cretendials = {"身份证", "居住证", "台胞证", "港澳通行证", "军人证", "护照"};
    private int identityIDType = 0; // 证件类型 0：身份证 1：居住证 2：台胞证 3：港澳通行证 4：军人证 5：护照
    private String mVerhicleId;
    /**
     * Remembers which side the gallery picker was opened for, because the picker result does not
     * carry it.
     */
    private int IMAGE_TYPE;
    /**
     * These two values also serve as message codes for camera images; gallery images use the same
     * value plus 2, giving codes 1 to 4.
     */
    private final int IMAGE_TYPE_FRONT = 1;
    private final int IMAGE_TYPE_BACK = 2;
    private int UPLOAD_TYPE, PHOTO_TYPE;


    public static FilingStepUserInfo newInstance() {
        FilingStepUserInfo filingStepOne = new FilingStepUserInfo();
        return filingStepOne;
    }

    @Override
    protected void initPresenter() {
        // The presenter keeps this activity as its view; results come back through the
        // FilingInfoContract.View methods below.
        mPresenter = new FilingInfoPrenenter(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_filing_step_one;
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mVerhicleId = getIntent().getStringExtra("vehicleId");
        id = getIntent().getStringExtra("id");
        // Type 0 locks name, number and address so only OCR recognition fills them; other types
        // unlock them for typing. credentialType applies the same rule when the type changes.
        if (identityIDType == 0) {
            etAddress.setEnabled(false);
            etName.setEnabled(false);
            etIDcard.setEnabled(false);
        } else {
            etAddress.setEnabled(true);
            etName.setEnabled(true);
            etIDcard.setEnabled(true);
        }
        // With haveData set, the stored owner record is requested now and shown later by
        // showUserOwnerInfo.
        if (getIntent().getBooleanExtra("haveData", false)) {
            getUserInfo(id);
        }
        // Empties the OCR output directory, so files from earlier sessions are removed before new
        // timestamped photos are written into it.
        OCRFileUtil.deleteDir(OCRFileUtil.getDefaultDownloadPath(this));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Registers the five inputs with the check utility, whose result drives the listener
        // below.
        new EditTextCheckUtil.textChangeListener(btnComplete).addAllEditText(etName, etAddress, etPhone,
                etIDcard, tvCredential);
        EditTextCheckUtil.setChangeListener(new IEditTextChangeListener() {
            @Override
            public void textChange(boolean result) {
                // 有一个输入框Check不通过,完成按钮就不可以用
                if (btnComplete == null)
                    return;
                if (result) {
                    // 按钮可以用
                    btnComplete.setBackgroundResource(R.drawable.btn_with_corner_actived);
                } else {
                    // 按钮不可以用
                    btnComplete.setBackgroundResource(R.drawable.btn_with_corner_nonactived);
                }
            }
        });
        // Must run before any photo result arrives, since onActivityResult posts encoding work to
        // mSubHandler.
        initHandler();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sends a GetUserOwnerInfo request with the owner id and an empty token; the loading dialog
     * shown here is hidden in showUserOwnerInfo.
     */
    public void getUserInfo(String userId) {
        showLoadingDialog();
        Map<String, String> tempMap = new HashMap<>();
        tempMap.put("OwnerUserId", userId);
        String request = Node.getRequestParams("GetUserOwnerInfo", tempMap, "");
        mPresenter.getUserOwnerInfo("GetUserOwnerInfo", request);
    }

    /**
     * Builds the owner record as a JSON string under a "Data" key, and Node wraps it with the
     * stored user token. The two image arguments are Base64 strings, either fresh ones or those
     * loaded from the server. The reply arrives in showfilingUser.
     */
    private void filingUser(String idcardBase64, String idcardContraryBase64) {
        String owenrId = getIntent().getStringExtra("id");
        // Without an "id" extra, the owner is taken to be the logged-in user stored under
        // "e-userID".
        if (TextUtils.isEmpty(owenrId)) {
            owenrId = PrefsUtils.getCfg(this, "e-userID", "");
        }
        Map<String, Object> tempMap = new HashMap<>();
        // UserId is the logged-in user, while OwnerUserId can differ when another owner's record
        // is edited.
        tempMap.put("UserId", PrefsUtils.getCfg(this, "e-userID", ""));
        tempMap.put("OwnerUserId", owenrId);
        tempMap.put("IdentityIDType", identityIDType);
        tempMap.put("RealName", etName.getText().toString());
        tempMap.put("IdentityID", etIDcard.getText().toString());
        tempMap.put("Phone", etPhone.getText().toString());
        tempMap.put("LinkAddress", etAddress.getText().toString());
        tempMap.put("IdentityPositiveImg", idcardBase64);
        tempMap.put("IdentityNegativeImg", idcardContraryBase64);
        Gson gson = new Gson();
        // Gson writes IdentityIDType as a JSON number and the text fields as strings, read from
        // the inputs at call time.
        String request1 = gson.toJson(tempMap);
        Map<String, String> tempNodeMap = new HashMap<>();
        tempNodeMap.put("Data", request1);
        String request = Node.getRequestParams("UpDataUserOwnerInfo", tempNodeMap, PrefsUtils.getCfg(this, "userToken", ""));
        mPresenter.filingUser("UpDataUserOwnerInfo", request);
    }

    /**
     * Type 0 goes through the OCR camera for the card front. Other types open the gallery, with
     * IMAGE_TYPE recording the side so the result can be routed.
     */
    @OnClick(R.id.filing_idcard_front_add)
    public void idCardFront() {
        if (identityIDType == 0) {
            pickImage();
        } else {
            IMAGE_TYPE = IMAGE_TYPE_FRONT;
            pickImageNormal();
        }
    }

    @OnClick(R.id.filing_user_credential_tv)
    public void credential() {
        credentialType();
    }

    /**
     * Pairs each name in cretendials with its index, so the selected item's id becomes
     * identityIDType directly.
     */
    public void credentialType() {
        final List<Credential> data = new ArrayList<Credential>();
        for (int i = 0; i < cretendials.length; i++) {
            data.add(new Credential(cretendials[i], i));
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvCredential.setText(data.get(options1).getName());
                // A type change leaves already filled text and any encoded photos in place.
                identityIDType = data.get(options1).getId();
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
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .build();
        pvOptions.setPicker(data);//一级选择器
        pvOptions.show();
    }

    /**
     * Sends the photo file to the OCR SDK for side "front" or "back", then parses the result's
     * toString() text. The text is split on "," into pairs and each pair on "=". Only pairs with
     * exactly two parts are kept, and keys are matched by substring.
     */
    private void recIDCard(final String idCardSide, final String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像参数压缩质量0-100, 越大图像质量越好但是请求时间越长。 不设置则默认值为20
        param.setImageQuality(20);
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // The front fills name, number and address and shows the preview; the back only
                // checks that its three values are present before showing its preview.
                if (idCardSide.equals("front")) {
                    // 识别成功回调，身份证正面识别
                    if (result != null) {
                        Map<String, String> map = new HashMap<String, String>();
                        Log.e("ocr", result.toString());
                        String resultStr = result.toString().trim();
                        if (!TextUtils.isEmpty(resultStr)) {
                            // For example, "name=A, idNumber=B" splits into "name=A" and "
                            // idNumber=B", so the second key keeps a leading space; the contains()
                            // checks below still match it.
                            String[] strings = resultStr.split(",");
                            if (strings != null && strings.length > 0) {
                                for (int i = 0; i < strings.length; i++) {
                                    String[] spliters = strings[i].split("=");
                                    if (spliters != null && spliters.length == 2) {
                                        map.put(spliters[0], spliters[1]);
                                    }
                                }
                            }
                            String address = "", name = "", number = "";
                            Set<String> keySet = map.keySet();
                            Iterator<String> iterator = keySet.iterator();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                // Keys are tested in this order, and a key is assigned to the
                                // first name it contains.
                                if (key.contains("address")) {
                                    address = map.get(key);
                                } else if (key.contains("name")) {
                                    name = map.get(key);
                                } else if (key.contains("idNumber")) {
                                    number = map.get(key);
                                }
                            }
                            // The literal "null" is rejected as well as empty text. Returning here
                            // leaves the fields and preview unchanged, but the Base64 for this
                            // photo was already queued in onActivityResult.
                            if (TextUtils.isEmpty(address) || address.equalsIgnoreCase("null") || TextUtils.isEmpty(name) || name.equalsIgnoreCase("null") ||
                                    TextUtils.isEmpty(number) || number.equalsIgnoreCase("null")) {
                                Toast.makeText(FilingStepUserInfo.this, "识别错误，请重新上传", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            etAddress.setText(address);
                            etName.setText(name);
                            etIDcard.setText(number);
                            // Loads the saved file as a 230 by 160 center-cropped preview.
                            Picasso.with(FilingStepUserInfo.this)
                                    .load("file://" + filePath)
                                    .resize(230, 160)
                                    .centerCrop()
                                    .into(ivIDcardFront);
                        }
                    }
                } else if (idCardSide.equals("back")) {
                    // 识别成功回调，身份证反面识别
                    if (result != null) {
                        Map<String, String> map = new HashMap<String, String>();
                        Log.e("ocr", result.toString());
                        String resultStr = result.toString().trim();
                        if (!TextUtils.isEmpty(resultStr)) {
                            String[] strings = resultStr.split(",");
                            if (strings != null && strings.length > 0) {
                                for (int i = 0; i < strings.length; i++) {
                                    String[] spliters = strings[i].split("=");
                                    if (spliters != null && spliters.length == 2) {
                                        map.put(spliters[0], spliters[1]);
                                    }
                                }
                            }
                            // These back-side values are used only for this presence check and are
                            // not stored anywhere.
                            String signDate = "", issueAuthority = "", expiryDate = "";
                            Set<String> keySet = map.keySet();
                            Iterator<String> iterator = keySet.iterator();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                if (key.contains("issueAuthority")) {
                                    issueAuthority = map.get(key);
                                } else if (key.contains("signDate")) {
                                    signDate = map.get(key);
                                } else if (key.contains("expiryDate")) {
                                    expiryDate = map.get(key);
                                }
                            }
                            if (TextUtils.isEmpty(issueAuthority) || issueAuthority.equalsIgnoreCase("null") || TextUtils.isEmpty(signDate) || signDate.equalsIgnoreCase("null") ||
                                    TextUtils.isEmpty(expiryDate) || expiryDate.equalsIgnoreCase("null")) {
                                Toast.makeText(FilingStepUserInfo.this, "识别错误，请重新上传", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Picasso.with(FilingStepUserInfo.this)
                                    .load("file://" + filePath)
                                    .resize(230, 160)
                                    .centerCrop()
                                    .into(ivIDcardContrary);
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
                        ViewUtil.showToastGravityCenter(FilingStepUserInfo.this, error.getMessage(), Toast.LENGTH_SHORT);
                    }
                });
            }
        });
    }

    /**
     * Mirrors idCardFront for the back of the certificate.
     */
    @OnClick(R.id.filing_idcard_contrary_add)
    public void idCardContrary() {
        if (identityIDType == 0) {
            pickImageContrary();
        } else {
            IMAGE_TYPE = IMAGE_TYPE_BACK;
            pickImageNormal();
        }
    }

    /**
     * When isSDK23 is true and permissions are missing, this requests them with code 101;
     * onPermissionsGranted then calls this method again, which now finds them and opens the
     * camera.
     */
    private void pickImage() {
        if (PermissionCheckUtil.isSDK23()) {
            if (EasyPermissions.hasPermissions(FilingStepUserInfo.this, PermissionCheckUtil.TAKE_PHOTO_AND_ALBUM_PERMISSION)) {
                takePhoto();
            } else {
                EasyPermissions.requestPermissions(FilingStepUserInfo.this, "拍照功能需要申请相机权限", TAKE_PHOTO_REQUEST_CODE, PermissionCheckUtil.TAKE_PHOTO_AND_ALBUM_PERMISSION);
            }
        } else {
            takePhoto();
        }
    }

    /**
     * Same permission flow as pickImage, using code 104, and it ends at the gallery picker.
     */
    private void pickImageNormal() {
        if (PermissionCheckUtil.isSDK23()) {
            if (EasyPermissions.hasPermissions(FilingStepUserInfo.this, PermissionCheckUtil.TAKE_PHOTO_AND_ALBUM_PERMISSION)) {
                takePhotoOthers();
            } else {
                EasyPermissions.requestPermissions(FilingStepUserInfo.this, "拍照功能需要申请相机权限", TAKE_PHOTO_REQUEST_CODE_OTHERS, PermissionCheckUtil.TAKE_PHOTO_AND_ALBUM_PERMISSION);
            }
        } else {
            takePhotoOthers();
        }
    }

    /**
     * Same permission flow as pickImage, using code 103, and it ends at the back-side camera.
     */
    private void pickImageContrary() {
        if (PermissionCheckUtil.isSDK23()) {
            if (EasyPermissions.hasPermissions(FilingStepUserInfo.this, PermissionCheckUtil.TAKE_PHOTO_AND_ALBUM_PERMISSION)) {
                takePhotoContrary();
            } else {
                EasyPermissions.requestPermissions(FilingStepUserInfo.this, "拍照功能需要申请相机权限", TAKE_PHOTO_REQUEST_CODE_CONTRARY, PermissionCheckUtil.TAKE_PHOTO_AND_ALBUM_PERMISSION);
            }
        } else {
            takePhotoContrary();
        }
    }

    /**
     * A timestamped name in the OCR directory keeps each shot distinct. The camera is told to
     * expect a card front and reports that content type back on return.
     */
    private void takePhoto() {
        idcardSavePath = OCRFileUtil.getDefaultDownloadPath(this) + "/" + System.currentTimeMillis() + "_idcard.jpg";
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, idcardSavePath);
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
        startActivityForResult(intent, REQUEST_CODE_CAMERA_IDCARD);
    }

    /**
     * Uses the same request code as takePhoto; onActivityResult picks this path by the returned
     * back content type.
     */
    private void takePhotoContrary() {
        idcardContrarySavePath = OCRFileUtil.getDefaultDownloadPath(this) + "/" + System.currentTimeMillis() + "_contraryidcard.jpg";
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, idcardContrarySavePath);
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
        startActivityForResult(intent, REQUEST_CODE_CAMERA_IDCARD);
    }

    /**
     * Opens the selector in single-image mode, so at most one path comes back under
     * REQUEST_IMAGE_OTHERS.
     */
    private void takePhotoOthers() {
        MultiImageSelector.create()
                .single()
                .start(this, REQUEST_IMAGE_OTHERS);
    }

    /**
     * Checks run in the order name, number, address, phone, phone format, and the first failure
     * shows its toast and returns false. The phone must pass isPhoneLegal and be exactly 11
     * characters long, so a 10-digit number is rejected.
     */
    private boolean checkInputContentValid() {
        String realName = etName.getText().toString();
        String IdentityID = etIDcard.getText().toString();
        String phone = etPhone.getText().toString();
        String address = etAddress.getText().toString();
        if (TextUtils.isEmpty(realName)) {
            ViewUtil.showToastGravityCenter(this, "姓名不能为空", Toast.LENGTH_SHORT);
            return false;
        }
        if (TextUtils.isEmpty(IdentityID)) {
            ViewUtil.showToastGravityCenter(this, "证件号不能为空", Toast.LENGTH_SHORT);
            return false;
        }
        if (TextUtils.isEmpty(address)) {
            ViewUtil.showToastGravityCenter(this, "联系地址不能为空", Toast.LENGTH_SHORT);
            return false;
        }
        if (TextUtils.isEmpty(phone)) {
            ViewUtil.showToastGravityCenter(this, "手机号不能为空", Toast.LENGTH_SHORT);
            return false;
        }
        if (!PhoneFormatCheckUtils.isPhoneLegal(phone) || phone.length() != 11) {
            ViewUtil.showToastGravityCenter(this, "手机号输入有误", Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * On code 0, stores the "haveOwnerInfo" flag. With an owner id, it returns RESULT_OK with that
     * id to the caller; otherwise it shows the server message and closes without a result. A null
     * reply or non-zero code only hides the dialog and leaves the screen open.
     */
    @Override
    public void showfilingUser(FilingInfo filingInfo) {
        hideLoadingDialog();
        if (filingInfo != null && filingInfo.getCode() == 0) {
            PrefsUtils.saveCfg(this, "haveOwnerInfo", true);
            if (!TextUtils.isEmpty(id)) {
                Intent intent = new Intent();
                intent.putExtra("id", id);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                ViewUtil.showToastGravityCenter(this, filingInfo.getMsg(), Toast.LENGTH_SHORT);
                finish();
            }
        }
    }

    /**
     * Fills the form from the stored record; an empty real name is treated as no owner on file.
     * The server images are kept in identityPositiveImg and identityNegativeImg so next() can
     * resend them for any side that is not retaken.
     */
    @Override
    public void showUserOwnerInfo(OwnerInfo ownerInfo) {
        hideLoadingDialog();
        if (ownerInfo != null && ownerInfo.getCode() == 0) {
            OwnerInfo.DataBean dataBean = ownerInfo.getData();
            if (dataBean == null)
                return;
            if (TextUtils.isEmpty(dataBean.getRealName())) {
                Toast.makeText(this, "暂无车主信息", Toast.LENGTH_SHORT).show();
                return;
            }
            etName.setText(dataBean.getRealName());
            etIDcard.setText(dataBean.getIdentityID());

            etPhone.setText(dataBean.getPhone());
            etAddress.setText(dataBean.getLinkAddress());
            identityIDType = dataBean.getIdentityIDType();
            // A type outside 0 to 5 matches no case and leaves the type label unchanged.
            switch (identityIDType) {
                case 0:
                    tvCredential.setText("身份证");
                    break;
                case 1:
                    tvCredential.setText("居住证");
                    break;
                case 2:
                    tvCredential.setText("台胞证");
                    break;
                case 3:
                    tvCredential.setText("港澳通行证");
                    break;
                case 4:
                    tvCredential.setText("军人证");
                    break;
                case 5:
                    tvCredential.setText("护照");
                    break;
            }
            // 正面和背面照
            identityPositiveImg = dataBean.getIdentityPositiveImg();
            identityNegativeImg = dataBean.getIdentityNegativeImg();
            byte[] bitmapArray;
            // Each image is decoded from Base64 into a bitmap for display.
            // BitmapFactory.decodeByteArray returns null when the bytes are not an image, and the
            // view is then cleared.
            bitmapArray = Base64.decode(identityPositiveImg, Base64.DEFAULT);
            Bitmap bmpIdcardFront =
                    BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
            bitmapArray = Base64.decode(identityNegativeImg, Base64.DEFAULT);
            Bitmap bmpIdcardContrary =
                    BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
            ivIDcardFront.setImageBitmap(bmpIdcardFront);
            ivIDcardContrary.setImageBitmap(bmpIdcardContrary);
        }
    }

    /**
     * 校验输入并提交车主信息
     */
    @OnClick(R.id.btn_filing_next)
    public void next() {
        // Editing an existing record needs no new photos, while a new record requires both sides
        // before the input checks run.
        if (getIntent().getBooleanExtra("haveData", false)) {
            if (checkInputContentValid()) {
                if (identityIDType == 0) {
                    String idcardInput = etIDcard.getText().toString();
                    boolean idcardValidate;
                    try {
                        if (!TextUtils.isEmpty(idcardInput)) {
                            // Only this validated copy is lowercased; filingUser reads etIDcard
                            // again, so the submitted number keeps the text as typed.
                            if (idcardInput.contains("X")) {
                                idcardInput = idcardInput.replace("X", "x");
                            }
                        }
                        // IDCardValidate can throw ParseException, which is handled by the catch
                        // below with a generic error toast.
                        idcardValidate = IDCardUtil.IDCardValidate(idcardInput);
                        if (!idcardValidate) {
                            ViewUtil.showToastGravityCenter(this, "身份证号输入有误", Toast.LENGTH_SHORT);
                        } else {
                            showLoadingDialog();
                            // Each side uses its new Base64 if present, otherwise the server copy.
                            // For example, retaking only the front sends idcardBase64 with
                            // identityNegativeImg. The dialog shown above is hidden in
                            // showfilingUser.
                            if (!TextUtils.isEmpty(idcardBase64) && !TextUtils.isEmpty(idcardContraryBase64)) {
                                //正面和反面都重新拍照了
                                filingUser(idcardBase64, idcardContraryBase64);
                            } else if (TextUtils.isEmpty(idcardBase64) && !TextUtils.isEmpty(idcardContraryBase64)) {
                                //正面未拍照,反面拍照了
                                filingUser(identityPositiveImg, idcardContraryBase64);
                            } else if (!TextUtils.isEmpty(idcardBase64) && TextUtils.isEmpty(idcardContraryBase64)) {
                                //正面拍照了,反面没有拍照
                                filingUser(idcardBase64, identityNegativeImg);
                            } else {
                                filingUser(identityPositiveImg, identityNegativeImg);
                            }
                        }
                    } catch (ParseException e) {
                        ViewUtil.showToastGravityCenter(this, "其它错误", Toast.LENGTH_SHORT);
                        e.printStackTrace();
                    }
                } else {
                    // Types other than 0 skip the number format check and use the same per-side
                    // fallback.
                    showLoadingDialog();
                    if (!TextUtils.isEmpty(idcardBase64) && !TextUtils.isEmpty(idcardContraryBase64)) {
                        //正面和反面都重新拍照了
                        filingUser(idcardBase64, idcardContraryBase64);
                    } else if (TextUtils.isEmpty(idcardBase64) && !TextUtils.isEmpty(idcardContraryBase64)) {
                        //正面未拍照,反面拍照了
                        filingUser(identityPositiveImg, idcardContraryBase64);
                    } else if (!TextUtils.isEmpty(idcardBase64) && TextUtils.isEmpty(idcardContraryBase64)) {
                        //正面拍照了,反面没有拍照
                        filingUser(idcardBase64, identityNegativeImg);
                    } else {
                        filingUser(identityPositiveImg, identityNegativeImg);
                    }
                }
            }
        } else {
            // Both fields are filled asynchronously by the worker thread, so a tap before encoding
            // finishes still finds them empty and shows this toast.
            if (TextUtils.isEmpty(idcardBase64)) {
                ViewUtil.showToastGravityCenter(this, "请上传证件正面照片", Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(idcardContraryBase64)) {
                ViewUtil.showToastGravityCenter(this, "请上传证件反面照片", Toast.LENGTH_SHORT);
            } else {
                if (checkInputContentValid()) {
                    if (identityIDType == 0) {
                        String idcardInput = etIDcard.getText().toString();
                        boolean idcardValidate;
                        try {
                            if (!TextUtils.isEmpty(idcardInput)) {
                                if (idcardInput.contains("X")) {
                                    idcardInput = idcardInput.replace("X", "x");
                                }
                            }
                            idcardValidate = IDCardUtil.IDCardValidate(idcardInput);
                            if (!idcardValidate) {
                                ViewUtil.showToastGravityCenter(this, "身份证号输入有误", Toast.LENGTH_SHORT);
                            } else {
                                showLoadingDialog();
                                filingUser(idcardBase64, idcardContraryBase64);
                            }
                        } catch (ParseException e) {
                            ViewUtil.showToastGravityCenter(this, "其它错误", Toast.LENGTH_SHORT);
                            e.printStackTrace();
                        }
                    } else {
                        showLoadingDialog();
                        filingUser(idcardBase64, idcardContraryBase64);
                    }
                }
            }

        }
    }

    /**
     * Starts one background looper thread, so messages are handled one at a time in the order
     * sent. Each message carries a file path in obj and a side code in what: 1 or 2 from the
     * camera, 3 or 4 from the gallery. The file is resized, compressed, turned into bytes and
     * Base64-encoded. Both codes for a side write the same field, so the last image processed for
     * a side wins.
     */
    private void initHandler() {
        myHandlerThread = new HandlerThread("handler-thread");
        myHandlerThread.start();
        mSubHandler = new Handler(myHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bitmap cbm = null;
                try {
                    Bitmap bm = ImageUtil
                            .revitionImageSize((String) msg.obj);
                    cbm = GlobalUtil.compressScale(bm);
                    // A null compressed bitmap leaves the side's field unchanged, and an
                    // IOException is only logged, with the same result.
                    if (cbm != null) {
                        byte[] imgBuffer = GlobalUtil.Bitmap2Bytes(cbm);
                        String base64Str64 = Base64.encodeToString(imgBuffer,
                                Base64.NO_WRAP);
                        if (msg.what == IMAGE_TYPE_FRONT) {
                            idcardBase64 = base64Str64;
                        } else if (msg.what == IMAGE_TYPE_BACK) {
                            idcardContraryBase64 = base64Str64;
                        } else if (msg.what == (IMAGE_TYPE_FRONT + 2)) {
                            idcardBase64 = base64Str64;
                        } else if (msg.what == (IMAGE_TYPE_BACK + 2)) {
                            idcardContraryBase64 = base64Str64;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results are ignored, which keeps any earlier photo for that side.
        if (resultCode == RESULT_OK) {
            // Both camera sides share this request code; the returned content type selects the
            // side. Encoding is queued before OCR starts, so the two run at the same time.
            if (requestCode == REQUEST_CODE_CAMERA_IDCARD) {
                if (intent != null) {
                    String contentType = intent.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                    if (!TextUtils.isEmpty(contentType)) {
                        if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                            if (!TextUtils.isEmpty(idcardSavePath)) {
                                Message message = mSubHandler.obtainMessage();
                                message.what = IMAGE_TYPE_FRONT;
                                message.obj = idcardSavePath;
                                mSubHandler.sendMessage(message);
                                recIDCard("front", idcardSavePath);
                            }
                        } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                            if (!TextUtils.isEmpty(idcardContrarySavePath)) {
                                Message message = mSubHandler
                                        .obtainMessage();
                                message.what = IMAGE_TYPE_BACK;
                                message.obj = idcardContrarySavePath;
                                mSubHandler.sendMessage(message);
                                recIDCard("back", idcardContrarySavePath);
                            }
                        }
                    }
                }
            } else if (requestCode == REQUEST_IMAGE_OTHERS) {
                // The picker runs in single mode, so the chosen path is at index 0. Gallery images
                // are encoded and previewed right away but are not read by OCR.
                List<String> path = intent.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                String imgPath = path.get(0);
                if (!TextUtils.isEmpty(imgPath)) {
                    // IMAGE_TYPE was set by idCardFront or idCardContrary when the picker was
                    // opened.
                    if (IMAGE_TYPE == IMAGE_TYPE_FRONT) {
                        Message message = mSubHandler
                                .obtainMessage();
                        message.what = IMAGE_TYPE_FRONT + 2;
                        message.obj = imgPath;
                        mSubHandler.sendMessage(message);
                        Picasso.with(this).load("file://" + imgPath).resize(230,
                                160).centerCrop().into(ivIDcardFront);
                    } else if (IMAGE_TYPE == IMAGE_TYPE_BACK) {
                        Message message = mSubHandler
                                .obtainMessage();
                        message.what = IMAGE_TYPE_BACK + 2;
                        message.obj = imgPath;
                        mSubHandler.sendMessage(message);
                        Picasso.with(this).load("file://" + imgPath).resize(230,
                                160).centerCrop().into(ivIDcardContrary);
                    }
                }
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Each granted code calls its picker method again, which now passes the permission check
        // and continues.
        if (requestCode == TAKE_PHOTO_REQUEST_CODE) {
            pickImage();
        } else if (requestCode == TAKE_PHOTO_REQUEST_CODE_CONTRARY) {
            pickImageContrary();
        } else if (requestCode == TAKE_PHOTO_REQUEST_CODE_OTHERS) {
            pickImageNormal();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A plain denial does nothing; only a permanent denial shows the dialog that leads to the
        // app's settings.
        if (requestCode == TAKE_PHOTO_REQUEST_CODE || requestCode == TAKE_PHOTO_REQUEST_CODE_CONTRARY ||
                requestCode == TAKE_PHOTO_REQUEST_CODE_OTHERS) {
            // 用户申请权限失败，检查是不是被永久拒绝了
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this)
                        .setTitle("权限申请")
                        .setRationale("需要开启相机权限，否则将无法使用该功能，点击应用权限开启")
                        .build()
                        .show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, FilingStepUserInfo.this);
    }

    /**
     * This screen acts only on the owner info and save callbacks; the other contract callbacks
     * from here down have empty bodies.
     */
    @Override
    public void showFilingVehicleByFilingId(FilingVehicleByFilingId filingVehicleByFilingId) {

    }

    @Override
    public void showbindingVehicle(Bind bind) {

    }

    @Override
    public void showFilingVehicleByRandomCode(VehicleByRandomCode vehicleByRandomCode) {

    }

    @Override
    public void showVehicleInfo(VehicleFilingInfo vehicleFilingInfo) {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showFaild() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void showNoNet() {

    }

    @Override
    public void showVehicleBrand(VehicleProperty property) {

    }

    @Override
    public void showVehicleColor(VehicleProperty property) {

    }

    @Override
    public void showVehicleType(VehicleProperty property) {

    }

    @Override
    protected void onDestroy() {
        // Releases the native helper used by the OCR camera and ends the picked-image worker
        // before the activity is torn down.
        CameraNativeHelper.release();
        // quit() stops the worker looper and drops any pending messages, so an image still waiting
        // to be encoded is never stored.
        myHandlerThread.quit();
        super.onDestroy();
    }

    public interface CompleteCallback {
        void SendMessageValue(boolean IFCOMPLETE);
    }

}
