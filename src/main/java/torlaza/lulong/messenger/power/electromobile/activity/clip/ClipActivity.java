/*
 * Shows the image at the path extra in a ClipViewLayout and lets the user crop it. On OK, it
 * writes the crop as a JPEG into the cache directory and returns its file Uri as the result data.
 * Cancel finishes without setting a result, so the caller receives the default canceled result.
 */
package torlaza.lulong.messenger.power.electromobile.activity.clip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.view.ClipViewLayout;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class ClipActivity extends BaseActivity {

    @BindView(R.id.clipViewLayout1)
    ClipViewLayout clipViewLayout1;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_ok)
    TextView btnOk;

    @OnClick(R.id.btn_cancel)
    public void cancel() {
        this.finish();
    }

    @OnClick(R.id.btn_ok)
    public void ok() {
        generateUriAndReturn();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_clip;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        Intent intent = getIntent();
        // With an empty or missing path no image is loaded and the crop layout starts empty.
        String path = intent.getStringExtra("path");
        if (!TextUtils.isEmpty(path)) {
            //设置初始图片
            clipViewLayout1.setImageSrc(path);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initPresenter() {

    }

    /**
     * 创建Uri,并返回
     */
    private void generateUriAndReturn() {
        // When clip() yields no bitmap the failure is only logged and the screen stays open.
        Bitmap zoomedCropBitmap = clipViewLayout1.clip();
        if (zoomedCropBitmap == null) {
            Log.e("android", "zoomedCropBitmap == null");
            return;
        }
        // The name is cliped, then the current time in milliseconds, then .jpg, so each crop gets
        // its own file in the app cache.
        Uri mSaveUri = Uri.fromFile(new File(this.getCacheDir(), "cliped" + System.currentTimeMillis() + ".jpg"));
        if (mSaveUri != null) {
            OutputStream outputStream = null;
            boolean saved = false;
            try {
                outputStream = this.getContentResolver().openOutputStream(mSaveUri);
                if (outputStream != null) {
                    // Compresses as JPEG at quality 90; saved stays false when the stream could
                    // not be opened or compress reports failure.
                    saved = zoomedCropBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                }
            } catch (IOException ex) {
                Log.e("android", "Cannot open file: " + mSaveUri, ex);
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        // A failed close may leave an incomplete file, so it also counts as not
                        // saved.
                        saved = false;
                        e.printStackTrace();
                    }
                }
            }

            // The result is set only when the write above succeeded; otherwise the screen stays open.
            if (!saved) {
                return;
            }
            // RESULT_OK with the file Uri as data is the only successful outcome, and the activity
            // finishes right after setting it.
            Intent intent = new Intent();
            intent.setData(mSaveUri);
            this.setResult(Activity.RESULT_OK, intent);
            this.finish();
        }
    }

    @Override
    public void onRetry() {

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
