/*
 * Shows a camera preview that decodes any barcode type and returns the first non-empty result to
 * the caller as the "scan_data" extra with RESULT_OK. Scanning starts in onStart and the camera
 * stops in onStop, so each return to the screen starts it again. When PermissionCheckUtil.isSDK23
 * is true, a permission check runs first. The flashlight button toggles the torch, and the hint
 * under the scan box gains or loses a darkness notice as the camera reports ambient brightness.
 */
package torlaza.lulong.messenger.power.scan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.util.PermissionCheckUtil;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 扫描二维码界面
 */
public class ScanActivity extends BaseActivity implements QRCodeView.Delegate, EasyPermissions.PermissionCallbacks {

    private static final int SCAN_REQUEST_CODE = 201;

    @BindView(R.id.zxingview)
    ZXingView zXingView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * True when the next flashlight tap should turn the torch on; reset in onStop, so the first
     * tap after the screen returns always tries to turn it on.
     */
    private boolean isOddClick = true;

    @Override
    public int getContentLayout() {
        return R.layout.activity_scan;
    }

    @Override
    public void showNoNet() {

    }

    @Override
    protected void initPresenter() {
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
    public void onRetry() {

    }

    @Override
    public void bindView(View view, Bundle state) {
        zXingView.setDelegate(this);
        //设置扫描二维码样式
        zXingView.changeToScanQRCodeStyle();
        //设置支持的二维码的类型
        zXingView.setType(BarcodeType.ALL, null);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScanActivity.this.finish();
            }
        });
    }


    /**
     * Without the isSDK23 branch the camera starts directly; with it, a missing permission defers
     * scanning to onPermissionsGranted.
     */
    private void startScan() {
        if (PermissionCheckUtil.isSDK23()) {
            if (EasyPermissions.hasPermissions(this, PermissionCheckUtil.SCAN_PERMISSION)) {
                scan();
            } else {
                EasyPermissions.requestPermissions(this, "视频录制功能需要申请相机,录音等权限", SCAN_REQUEST_CODE, PermissionCheckUtil.SCAN_PERMISSION);
            }
        } else {
            scan();
        }
    }

    private void scan() {
        zXingView.startCamera();
        zXingView.startSpotAndShowRect();
    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == SCAN_REQUEST_CODE) {
            scan();
        }
    }


    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial opens the settings dialog; a plain denial leaves the preview
        // idle until the next onStart asks again.
        if (requestCode == SCAN_REQUEST_CODE && EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限申请")
                    .setRationale("需要开启相机权限，否则将无法使用该功能，点击应用权限开启")
                    .build().show();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        startScan();
    }

    @Override
    protected void onStop() {
        zXingView.stopCamera();
        isOddClick = true;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zXingView.onDestroy();
        super.onDestroy();
    }


    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds as feedback that a code was read.
        vibrator.vibrate(200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Shows the scan box again whenever any started Activity returns here.
        zXingView.showScanRect();

    }

    @OnClick(R.id.flash_light)
    public void flashLight() {
        if (isOddClick) {
            zXingView.openFlashlight();
            isOddClick = false;
        } else {
            zXingView.closeFlashlight();
            isOddClick = true;
        }
    }


    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        // An empty result does not finish the screen; startSpot is called first, so decoding
        // resumes in that case.
        zXingView.startSpot();
        if (!TextUtils.isEmpty(result)) {
            Intent intent = new Intent();
            intent.putExtra("scan_data", result);
            setResult(RESULT_OK, intent);
            ScanActivity.this.finish();
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = zXingView.getScanBoxView().getTipText();
        // The notice begins with a newline so it sits on its own line, and the contains checks
        // keep repeated dark callbacks from appending it twice.
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                zXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Cuts the tip back to the text before the notice, e.g. "Aim at code" followed by
                // the notice becomes "Aim at code" again.
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                zXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Toast.makeText(ScanActivity.this, "打开相机出错", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void initData() {

    }
}
