// Stand-in for BGAQRCode's QRCodeView (cn.bingoogolapple.qrcode.core). There is no camera here:
// the frames come from pictures given to decodeQRCode(), and the result (null when no code is
// found) goes to the delegate whether or not spotting was started; the camera calls only show or
// hide the scan box, and the flashlight calls do nothing.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.DecodeHintType;

import java.util.Map;

public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected Map<DecodeHintType, Object> hints;
    private final ScanBoxView scanBoxView;
    private Delegate delegate;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBoxView = new ScanBoxView(context);
        scanBoxView.setVisibility(GONE);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Decodes one frame; null when the picture holds no code it can read. */
    protected abstract String processBitmapData(Bitmap bitmap);

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void changeToScanQRCodeStyle() {
        scanBoxView.setTipText("将二维码放入框内，即可自动扫描");
    }

    public void setType(BarcodeType barcodeType, Map<DecodeHintType, Object> hints) {
        this.hints = hints;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    public void startCamera() {
    }

    public void stopCamera() {
        scanBoxView.setVisibility(GONE);
    }

    public void startSpot() {
    }

    public void startSpotAndShowRect() {
        startSpot();
        showScanRect();
    }

    public void showScanRect() {
        scanBoxView.setVisibility(VISIBLE);
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /** A frame from a picture file, as the camera would deliver it. */
    public void decodeQRCode(String picturePath) {
        decodeQRCode(BitmapFactory.decodeFile(picturePath));
    }

    public void decodeQRCode(Bitmap bitmap) {
        String result = bitmap == null ? null : processBitmapData(bitmap);
        if (delegate != null) {
            delegate.onScanQRCodeSuccess(result);
        }
    }
}
