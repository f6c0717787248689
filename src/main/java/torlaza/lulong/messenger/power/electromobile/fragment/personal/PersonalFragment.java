/*
 * Builds the personal page: it shows the saved user name, then sends each tapped row to its own
 * activity. The vehicle ID first comes from the fragment arguments and is later replaced by
 * ObserverManager updates, which the fragment joins in bindView and leaves in onDestroyView. The
 * insurance and alarm rows refuse to open while that ID is empty or "0". The image chain in
 * pickImage runs a permission check, a single-image pick, the crop screen, and finally has Picasso
 * draw the cropped image into the avatar view. PersonalFragment_ViewBinding looks up the views and
 * attaches the click handlers.
 */
package torlaza.lulong.messenger.power.electromobile.fragment.personal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseFragment;
import torlaza.lulong.messenger.power.electromobile.activity.about.AboutActivity;
import torlaza.lulong.messenger.power.electromobile.activity.assurance.AssuranceActivity;
import torlaza.lulong.messenger.power.electromobile.activity.clip.ClipActivity;
import torlaza.lulong.messenger.power.electromobile.activity.equipment.EquipmentActivity;
import torlaza.lulong.messenger.power.electromobile.activity.filing.FilingStepUserInfo;
import torlaza.lulong.messenger.power.electromobile.activity.filing.ShowFilingUserActivity;
import torlaza.lulong.messenger.power.electromobile.activity.loss.ReportTheLossActivity;
import torlaza.lulong.messenger.power.electromobile.activity.my.MyVechicleActivity;
import torlaza.lulong.messenger.power.electromobile.activity.outlets.OutletsActivity;
import torlaza.lulong.messenger.power.electromobile.activity.record.AlarmRecordActivity;
import torlaza.lulong.messenger.power.electromobile.activity.user.UserInfoActivity;
import torlaza.lulong.messenger.power.electromobile.activity.webview.HelpReadmeActivity;
import torlaza.lulong.messenger.power.electromobile.message.ObserverListener;
import torlaza.lulong.messenger.power.electromobile.message.ObserverManager;
import torlaza.lulong.messenger.power.electromobile.transform.CircleTransform;
import torlaza.lulong.messenger.power.net.ServerSetting;
import torlaza.lulong.messenger.power.util.PermissionCheckUtil;
import torlaza.lulong.messenger.power.util.PrefsUtils;
import torlaza.lulong.messenger.power.util.ViewUtil;

import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as view for PersonalPrenenter, as listener for vehicle ID updates, and as the
 * EasyPermissions callback target for the camera and storage request.
 */
public class PersonalFragment extends BaseFragment<PersonalPrenenter> implements PersonalContract.View, ObserverListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.personal_avator)
    ImageView ivAvator;
    @BindView(R.id.personal_user)
    TextView tvUser;
    private String realName;

    /**
     * Stores the ID under "vehicleID", the key bindView reads back; a null ID is read back there
     * as "".
     */
    public static PersonalFragment newInstance(String vehicleID) {
        PersonalFragment fragment = new PersonalFragment();
        Bundle arguments = new Bundle();
        arguments.putString("vehicleID", vehicleID);
        fragment.setArguments(arguments);
        return fragment;
    }

    protected void initPresenter() {
        // _mActivity supplies the Context the presenter keeps.
        mPresenter = new PersonalPrenenter(_mActivity);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void showNoNet() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showFaild() {

    }

    /**
     * ID that the insurance, device-payment and alarm rows pass on as "VehicleId"; "" or "0" is
     * treated as no bound device.
     */
    private String defaultVehicleID;

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        // Shows the name saved under "user", or an empty text when none is stored.
        tvUser.setText(PrefsUtils.getCfg(_mActivity, "user", ""));
        // Relies on the arguments set by newInstance; a missing or null value becomes "".
        defaultVehicleID = getArguments().getString("vehicleID", "");
        // Registering lets observerUpData replace the ID later; onDestroyView removes it again, so
        // each created view adds one registration and its destruction removes it.
        ObserverManager.getInstance().add(this);
    }

    /**
     * A new default vehicle (DefaultVehicleManagerActivity) is the one the rows below open.
     */
    @Override
    public void observerUpData(String vehicleID) {
        // Only the field changes; the rows read it when tapped, so the next tap uses the new ID.
        defaultVehicleID = vehicleID;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the add in bindView, so the manager no longer calls a fragment whose view is
        // gone.
        ObserverManager.getInstance().remove(this);
        super.onDestroyView();
    }

    @Override
    public int getContentLayout() {
        return R.layout.electro_fragment_mine;
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.personal_user_info)
    public void userInfo() {
        // Defaults to false, so with no saved flag the user goes to the filing flow to enter owner
        // details first.
        boolean haveOwnerInfo = PrefsUtils.getCfg(_mActivity, "haveOwnerInfo", false);
        Intent intent;
        if (haveOwnerInfo) {
            intent = new Intent(_mActivity, ShowFilingUserActivity.class);
            intent.putExtra("userType", "owner");
            startActivity(intent);
        } else {
            //进入业主备案，先注册用户信息
            intent = new Intent(_mActivity, FilingStepUserInfo.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.net_address_query_info)
    public void addressQuery() {
        Intent intent = new Intent(_mActivity, OutletsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.personal_avator)
    public void avator() {
        Intent intent = new Intent(_mActivity, UserInfoActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.personal_my_vehicle)
    public void filingInfo() {
        Intent intent = new Intent(_mActivity, MyVechicleActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.personal_report_the_loss_fl)
    public void reportTheLoss() {
        Intent intent = new Intent(_mActivity, ReportTheLossActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.personal_assruance_fl)
    public void assruance() {
        // Example: "" or "0" shows a short centered toast and opens nothing; any other value, such
        // as "12", is passed to AssuranceActivity as VehicleId.
        if (TextUtils.isEmpty(defaultVehicleID) || defaultVehicleID.equalsIgnoreCase("0")) {
            //未定位无法查看保险
            ViewUtil.showToastGravityCenter(_mActivity, "未绑定定位设备，无法查看保单", Toast.LENGTH_SHORT);
        } else {
            Intent intent = new Intent(_mActivity, AssuranceActivity.class);
            intent.putExtra("VehicleId", defaultVehicleID);
            startActivity(intent);
        }
    }

    @OnClick(R.id.personal_equipment_pay_fl)
    public void equipmentPay() {
        Intent intent = new Intent(_mActivity, EquipmentActivity.class);
        // Unlike the insurance and alarm rows, this passes the ID without the empty or "0" check,
        // so EquipmentActivity can receive either.
        intent.putExtra("VehicleId", defaultVehicleID);
        startActivity(intent);
    }

    @OnClick(R.id.id_question_help_layout)
    public void loadHelpLayout() {
        Intent intent = new Intent(_mActivity, HelpReadmeActivity.class);
        // Appending the current time in milliseconds gives each load a distinct URL, so a cache
        // keyed on the full URL cannot serve an older copy of the help page.
        intent.putExtra("url", ServerSetting.apply("http://203.0.113.20:81/file/elecmotor/elec_motor.html?time=" + System.currentTimeMillis()));
        intent.putExtra("title", "问题帮助");
        startActivity(intent);
    }

    @OnClick(R.id.personal_alarm_record)
    public void alarmRecord() {
        if (TextUtils.isEmpty(defaultVehicleID) || defaultVehicleID.equalsIgnoreCase("0")) {
            ViewUtil.showToastGravityCenter(_mActivity, "未绑定定位设备，暂无报警记录！", Toast.LENGTH_SHORT);
        } else {
            Intent intent = new Intent(_mActivity, AlarmRecordActivity.class);
            intent.putExtra("VehicleId", defaultVehicleID);
            startActivity(intent);
        }
    }

    @OnClick(R.id.personal_about_fl)
    public void about() {
        Intent intent = new Intent(_mActivity, AboutActivity.class);
        startActivity(intent);
    }

    /**
     * The three codes are distinct, so onActivityResult and the permission callbacks can tell the
     * picker, crop and permission flows apart.
     */
    private static final int REQUEST_IMAGE = 2; //打开相册的requestCode
    private static final int CLIP_REQUEST_IMAGE = 101; //打开裁剪图片界面的requestCode
    private static final int TAKE_PHOTO_REQUEST_CODE = 102;//权限申请自定义参数

    /**
     * When PermissionCheckUtil.isSDK23() is false it goes straight to photo(). Otherwise it opens
     * the picker only if every permission in the set is held, and else requests them under
     * TAKE_PHOTO_REQUEST_CODE, after which onPermissionsGranted calls back in here.
     */
    private void pickImage() {
        if (PermissionCheckUtil.isSDK23()) {
            //检测相机，读取存储卡权限
            if (EasyPermissions.hasPermissions(_mActivity, PermissionCheckUtil.TAKE_PHOTO_AND_ALBUM_PERMISSION)) {
                photo();
            } else {
                EasyPermissions.requestPermissions(PersonalFragment.this,
                        "该功能需要申请相机，读取存储卡权限", TAKE_PHOTO_REQUEST_CODE,
                        PermissionCheckUtil.TAKE_PHOTO_AND_ALBUM_PERMISSION);
            }
        } else {
            photo();
        }

    }

    private void photo() {
        // single() limits the selector to one image; its result comes back to onActivityResult
        // under REQUEST_IMAGE.
        MultiImageSelector.create()
                .single()
                .start(this, REQUEST_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_IMAGE) {
                // The selector returns its choice under "select_result"; only the first path goes
                // to the crop screen, and a missing or empty list ends the chain here.
                List<String> path = data.getStringArrayListExtra("select_result");
                if (path != null && path.size() > 0) {
                    Intent intent = new Intent(_mActivity, ClipActivity.class);
                    intent.putExtra("path", path.get(0));
                    startActivityForResult(intent, CLIP_REQUEST_IMAGE);
                }
            } else if (requestCode == CLIP_REQUEST_IMAGE) {
                // The crop screen returns the image as the result's data Uri; Picasso loads it
                // through CircleTransform into the avatar, and a null Uri leaves the old avatar.
                Uri uri = data.getData();
                if (uri != null) {
                    Picasso.with(_mActivity).load(uri).transform(new CircleTransform()).into(ivAvator);
                }
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only the camera and storage request resumes the chain. pickImage checks again, so if
        // only some permissions were granted it asks for the rest.
        if (requestCode == TAKE_PHOTO_REQUEST_CODE) {
            pickImage();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The settings dialog opens only when a permission was denied with "don't ask again"; a
        // plain denial does nothing, so the user can retry.
        if (requestCode == TAKE_PHOTO_REQUEST_CODE && EasyPermissions.somePermissionPermanentlyDenied(PersonalFragment.this, perms)) {
            new AppSettingsDialog.Builder(PersonalFragment.this)
                    .setTitle("权限申请")
                    .setRationale("需要开启相机，读取存储卡权限，否则将无法使用该功能，点击应用权限开启")
                    .build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
