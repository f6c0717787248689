/*
 * Collects a user's name, ID number, phone and a face capture, then turns them into a verification
 * order. Tapping the picture checks for an accelerometer and a magnetic sensor and starts
 * FOSSilentDetAct with request code 1003; the returned bytes land in mImage and in the image view.
 * Tapping verify runs checkData, requires mImage and shows a confirmation dialog whose yes button
 * writes mImage to a file and uploads it through the presenter. showUploadImageResult then calls
 * createOrder with the returned data, and showCreateOrderResult stores the order number and moves
 * on to VerifyPayActivity, so no order is made without a successful upload.
 */
package torlaza.lulong.messenger.power.verify;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.bean.AddVerifyRecord;
import torlaza.lulong.messenger.power.bean.CancelOrder;
import torlaza.lulong.messenger.power.bean.CreateOrder;
import torlaza.lulong.messenger.power.bean.OrderRecord;
import torlaza.lulong.messenger.power.bean.PayMoney;
import torlaza.lulong.messenger.power.bean.VOrder;
import torlaza.lulong.messenger.power.bean.VUpload;
import torlaza.lulong.messenger.power.bean.VerifyRecord;
import torlaza.lulong.messenger.power.bean.WXPayParam;
import torlaza.lulong.messenger.power.util.DialogHelper;
import torlaza.lulong.messenger.power.util.GlobalUtil;
import torlaza.lulong.messenger.power.util.PhoneFormatCheckUtils;
import torlaza.lulong.messenger.power.util.PrefsUtils;
import torlaza.lulong.messenger.power.util.ViewUtil;
import torlaza.lulong.messenger.power.wxapi.NodeForWXPay;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户实名认证信息
 */
public class VerifyUserInfoActivity extends BaseActivity<VerifyPrenenter> implements VerifyContract.View, SensorEventListener {
    @BindView(R.id.verify_user_info_name_et)
    EditText etName;
    @BindView(R.id.verify_user_info_idcard_et)
    EditText etIDcard;
    @BindView(R.id.verify_user_info_phone_et)
    EditText etPhone;
    @BindView(R.id.verify_user_info_pic_iv)
    ImageView ivUserAvator;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Captured face image, null until onActivityResult fills it; verify() stops with a toast while
     * it is null.
     */
    private byte[] mImage;
    /**
     * Request code for the branch in onActivityResult that reads a Bitmap from the "data" extra;
     * the face capture uses 1003 instead.
     */
    private final int REQ_THUMB_NAIL_CAPTURE = 1;
    private SensorManager mSensorManager;
    private Sensor mAccelerometer;
    private Sensor mMagneticField;

    @Override
    protected void initPresenter() {
        mPresenter = new VerifyPrenenter(this);
    }

    @OnClick(R.id.verify_user_info_pic_iv)
    public void takePhoto() {
        this.mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        this.mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        this.mMagneticField = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        // The single & evaluates both registerListener calls, so both sensors are tried even when
        // the first fails; each returns false when its sensor is missing, so supported is true
        // only when both exist. The listener ignores events: registration serves as the check, and
        // onPause removes it once FOSSilentDetAct comes to the front.
        final boolean supported = mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_UI) & mSensorManager.registerListener(this, mMagneticField, SensorManager.SENSOR_DELAY_UI);
        if (supported) {
            Intent intent2 = new Intent(this, FOSSilentDetAct.class);
            // onActivityResult reads the reply for request 1003 from the "image" byte-array extra.
            intent2.putExtra("flag", "True");
            startActivityForResult(intent2, 1003);

        } else {
            noSensorDialog();
        }
    }

    /**
     * Not cancelable, so the button is the only way out, and it closes this activity because the
     * capture cannot go on without the sensors.
     */
    private void noSensorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("抱歉，感谢您的使用");
        builder.setMessage("监测到您的手机缺少相关传感器,暂不支持该功能，请换手机进行操作");
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.create().dismiss();
                finish();
            }
        }).show();
    }

    @OnClick(R.id.verify_user_info_tv)
    public void verify() {
        boolean check = checkData();
        if (check) {
            if (mImage == null) {
                hideLoadingDialog();
                ViewUtil.showToastGravityCenter(this, "请先采集人像", Toast.LENGTH_SHORT);
            } else {
                checkUserInfoDialog();
            }
        }
    }

    private void checkUserInfoDialog() {
        // The dialog echoes the trimmed name and ID number so the user can confirm them before
        // anything is sent; the phone is not shown.
        final Dialog dialog = DialogHelper.getCustomDialog(this, false);
        Window view = DialogHelper.setContentView(dialog, R.layout.check_user_info_dialog, Gravity.CENTER);

        TextView yesTv = view.findViewById(R.id.check_yes_tv);
        TextView noTv = view.findViewById(R.id.check_no_tv);
        TextView nameTv = view.findViewById(R.id.check_name_tv);
        TextView idCardTv = view.findViewById(R.id.check_idcard_tv);

        nameTv.setText(etName.getText().toString().trim());
        idCardTv.setText(etIDcard.getText().toString().trim());

        yesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // mImage is written to a file at the path from createScreenshotDirectory and
                // uploaded as a file: Uri, the form uploadImage2Server can open.
                String fileName = GlobalUtil.createScreenshotDirectory(VerifyUserInfoActivity.this, "v_avator");
                File file = getFileFromBytes(mImage, fileName);
                mPresenter.uploadImage2Server(Uri.fromFile(file));
            }
        });

        noTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                etName.setText("");
                etIDcard.setText("");
                etPhone.setText("");
                // Text fields and picture are reset, but mImage keeps the last capture.
                ivUserAvator.setImageResource(R.drawable.verify_icon);
            }
        });
    }

    /**
     * 创建认证订单
     */
    public void createOrder(String userName, String idCard, String phone, String fileName) {
        // Keys are the server's field names; missing prefs give empty strings, and UserId has its
        // hyphens removed, e.g. stored "ab-12-cd" is sent as "ab12cd".
        Map<String, String> data = new HashMap<>();
        data.put("Token", "YOUR_API_TOKEN");
        data.put("UserId", PrefsUtils.getCfg(this, "userID", "").replace("-", ""));
        data.put("UserAccount", PrefsUtils.getCfg(this, "user", ""));
        data.put("AuthenticationUser", userName);
        data.put("AuthenticationCardId", idCard);
        data.put("AuthenticationPhone", phone);
        data.put("AuthenticationFileName", fileName);

        // The map is packed with the "CreateOrder" model name, and the same name is passed to the
        // presenter as the model.
        String parmData = NodeForWXPay.getRequestParams("CreateOrder", data);
        mPresenter.createOrder("CreateOrder", parmData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reads the extras; RESULT_CANCELED just shows a toast, and any other
        // result code is ignored.
        if (resultCode == RESULT_OK) {
            if (1003 == requestCode) {
                Toast.makeText(this, "人像采集成功", Toast.LENGTH_SHORT).show();
                // The bytes are decoded only for display; mImage keeps them as received, and they
                // are later written to file unchanged.
                mImage = data.getByteArrayExtra("image");
                ivUserAvator.setImageBitmap(BitmapFactory.decodeByteArray(mImage, 0, mImage.length));
            } else if (requestCode == REQ_THUMB_NAIL_CAPTURE) {
                // Get the bitmap directly from the Intent.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                mImage = Bitmap2Bytes(bitmap);
                ivUserAvator.setImageBitmap(bitmap);
            }
        } else if (resultCode == RESULT_CANCELED) {
            ViewUtil.showToastGravityCenter(this, "用户取消操作", Toast.LENGTH_SHORT);
        }
    }

    /**
     * PNG is lossless, so compress ignores the quality of 100; the result is the full PNG encoding
     * of the bitmap.
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Returns the File even if writing failed, because ret is set before the stream opens; it
     * stays null only if the File constructor itself throws, e.g. on a null path. Any exception is
     * printed and swallowed.
     */
    public static File getFileFromBytes(byte[] b, String outputFile) {
        File ret = null;
        BufferedOutputStream stream = null;
        try {
            ret = new File(outputFile);
            FileOutputStream fstream = new FileOutputStream(ret);
            stream = new BufferedOutputStream(fstream);
            stream.write(b);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the buffered stream flushes it and closes the FileOutputStream beneath;
            // stream is null when that FileOutputStream could not be created, leaving nothing to
            // close.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_verify_user_info;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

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

    @Override
    public void showLoading() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // mSensorManager is set only on the first tap of the picture, so it may still be null
        // here.
        if (this.mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Checks run in a fixed order and stop at the first failure with one toast: name present, at
     * most 20 characters and accepted by StringUtils.checkName; ID present and accepted by
     * IDCard.verify; phone present, exactly 11 characters and isPhoneLegal; network last. For
     * example, a 10-digit phone fails the length test, and isPhoneLegal is never called.
     */
    private boolean checkData() {
        String userName = etName.getText().toString().trim();
        String idCard = etIDcard.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ViewUtil.showToastGravityCenter(this, "姓名不能为空", Toast.LENGTH_SHORT);
            return false;
        } else if (userName.length() > 20) {
            ViewUtil.showToastGravityCenter(this, "姓名最长20个字符", Toast.LENGTH_SHORT);
            return false;
        } else if (!StringUtils.checkName(userName)) {
            ViewUtil.showToastGravityCenter(this, "姓名不符合规范", Toast.LENGTH_SHORT);
            return false;
        } else if (TextUtils.isEmpty(idCard)) {
            ViewUtil.showToastGravityCenter(this, "身份证号不能为空", Toast.LENGTH_SHORT);
            return false;
        } else if (!new IDCard().verify(idCard)) {
            ViewUtil.showToastGravityCenter(this, "身份证号格式不对,请重输", Toast.LENGTH_SHORT);
            return false;
        } else if (TextUtils.isEmpty(phone)) {
            ViewUtil.showToastGravityCenter(this, "手机号不能为空", Toast.LENGTH_SHORT);
            return false;
        } else if (!(phone.length() == 11) || !PhoneFormatCheckUtils.isPhoneLegal(phone)) {
            ViewUtil.showToastGravityCenter(this, "手机号有误", Toast.LENGTH_SHORT);
            return false;
        } else if (!GlobalUtil.isNetworkConnected(getApplication())) {
            ViewUtil.showToastGravityCenter(this, getString(R.string.no_net_work), Toast.LENGTH_SHORT);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void showRecordResult(VerifyRecord verifyRecord) {

    }

    @Override
    public void showCreateOrderResult(CreateOrder createOrder) {
        // Only code "0" with a non-null data object leads on; otherwise this screen stays as it
        // is, with no message from here.
        if (createOrder != null && createOrder.getCode().equals("0")) {
            CreateOrder.DataBean data = createOrder.getData();
            if (data != null) {
                String orderNo = data.getOrderNo();
                // The order number is stored under "V-OrderNO" and also passed as the "orderno"
                // extra; finish() takes this form off the back stack, so going back does not
                // return to it.
                PrefsUtils.saveCfg(this, "V-OrderNO", orderNo);
                Intent intent = new Intent(this, VerifyPayActivity.class);
                intent.putExtra("orderno", orderNo);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void showAddRecordResult(AddVerifyRecord addVerifyRecord) {

    }

    @Override
    public void showAddRecordResultEnd(AddVerifyRecord addVerifyRecord) {

    }

    @Override
    public void showMoney(PayMoney payMoney) {

    }

    @Override
    public void showWXParam(WXPayParam wxPayParam) {

    }

    @Override
    public void showOrderRecordResult(OrderRecord orderRecord) {

    }

    @Override
    public void showVOrder(VOrder vOrder) {

    }

    @Override
    public void showCancelOrder(CancelOrder cancelOrder) {
    }

    @Override
    public void showUploadImageResult(VUpload vUpload) {
        // Upload success is code "0"; the returned data string becomes AuthenticationFileName in
        // the order request.
        if (vUpload != null && vUpload.getCode().equals("0")) {
            String imageURL = vUpload.getData();
            // The fields are read here with trim, matching the values checkData validated.
            createOrder(etName.getText().toString().trim(), etIDcard.getText().toString().trim(), etPhone.getText().toString().trim(), imageURL);
        }
    }
}
