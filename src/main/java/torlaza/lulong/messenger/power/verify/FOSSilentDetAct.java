/*
 * Runs a silent face liveness check with the camera. onResume registers the accelerometer and
 * magnetometer, then prepares a FOSSilentChecker on a worker thread that reports back through
 * mHandler. Once it is prepared, a 10-second timeout starts, and detection begins only when the
 * phone is held upright. The listener then shows a tip for each failed frame until a frame passes.
 * In offline mode (a non-empty "flag" extra) the result goes back to the caller through setResult,
 * otherwise it is shown as a toast. onPause cancels everything and finishes, so leaving the
 * foreground ends the check.
 */
package torlaza.lulong.messenger.power.verify;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvetia.camera.view.FOSCameraPreview;
import com.elvetia.comm.FOSCheckUtil;
import com.elvetia.comm.FOSImageUtil;
import com.elvetia.comm.FOSStatusBarUtil;
import com.elvetia.comm.util.FOSAWLogger;
import com.elvetia.comm.util.FOSToastUtil;
import com.elvetia.silent.FOSSilentChecker;
import com.elvetia.silent.FOSSilentError;
import com.elvetia.silent.FOSSilentListener;

import torlaza.lulong.messenger.power.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 无感活体检测 界面
 */

public class FOSSilentDetAct extends AppCompatActivity implements View.OnClickListener, SensorEventListener {

    /**
     * Both are sent from the prepare thread. OK opens the orientation gate and arms the timeout.
     * ERROR carries a message string in obj, which is toasted before finishing.
     */
    private static final int MSG_PREPARE_OK = 1;
    private static final int MSG_PREPARE_ERROR = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 状态栏亮色模式
        FOSStatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.a_silent_det);
        this.mVibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        mCameraView = (FOSCameraPreview) findViewById(R.id.camera_view);
        a_face_collect_tv_tips = (TextView) findViewById(R.id.a_face_collect_tv_tips);
        this.l_top_tv_title = (TextView) findViewById(R.id.l_top_tv_title);
        this.l_top_tv_left = (TextView) findViewById(R.id.l_top_tv_left);
        this.mFaceOutline = (ImageView) findViewById(R.id.a_face_iv_outline);
        // An empty or missing extra means online mode. Offline mode adds checkOffline to the
        // checker parameters and returns the result instead of toasting it.
        String flag = getIntent().getStringExtra(ConstantsUtil.FLAG);
        if (TextUtils.isEmpty(flag)) {
            isOffline = false;
            this.l_top_tv_title.setText(getString(R.string.live_check_silent));
        } else {
            this.l_top_tv_title.setText(getString(R.string.title_face_collect));
            isOffline = true;
        }
        FOSAWLogger.d("isOffline" + isOffline);
        // Both sensors feed onSensorChanged, where their combined readings decide when detection
        // may start.
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mMagneticField = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        this.l_top_tv_left.setVisibility(View.VISIBLE);
        this.l_top_tv_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The left text in the top bar closes the screen, and onPause then cancels the checker.
        if (v.getId() == R.id.l_top_tv_left) {
            finish();
        }
    }

    /**
     * 初始化 检测参数
     */
    private void initAuthenticator() {
        // Network is required in both modes. Without it, the no-network message goes through the
        // same path that toasts and finishes.
        if (FOSCheckUtil.isNetworkConnected(getApplication())) {
            // Both flags are reset so orientation changes are ignored until MSG_PREPARE_OK sets
            // isInit.
            isInit = false;
            isStartFaceDet = false;
            mFaceOutline.setImageBitmap(FOSImageUtil.readBitMap(getApplication(), R.drawable.face_white));
            mCameraView.showFaceObjects(true);
            mCameraView.setKeepScreenOn(true);
            // The listener must be set before prepare runs on the thread below.
            mFOSSilentChecker = new FOSSilentChecker(this, mCameraView, getParams_2());
            // setSilentListener 在 prepare 之前设置
            mFOSSilentChecker.setSilentListener(mFOSSilentListener);
            // 在子线程中准备检测器
            new Thread() {
                @Override
                public void run() {
                    // Any returned object that is not a FOSSilentError counts as a successful
                    // preparation.
                    Object result = mFOSSilentChecker.prepare();
                    if (result instanceof FOSSilentError) {
                        // Results are posted to mHandler so the UI work runs on the handler's
                        // thread, not on the worker thread.
                        Message.obtain(mHandler, MSG_PREPARE_ERROR, ((FOSSilentError) result).getErrorDescription()).sendToTarget();
                    } else {
                        Message.obtain(mHandler, MSG_PREPARE_OK).sendToTarget();
                    }
                }
            }.start();
        } else {
            Message.obtain(mHandler, MSG_PREPARE_ERROR, getString(R.string.no_net_work)).sendToTarget();
        }

    }

    /**
     * The map always holds LicenseSecret, and adds checkOffline=true only in offline mode.
     */
    private Map<String, Object> getParams_2() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("LicenseSecret", ConstantsUtil.SECRET_KEY);
        if (isOffline) {
            params.put("checkOffline", true);
        }
        return params;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The non-short-circuit & registers both sensors even if the first registration fails.
        // Preparation starts only when both succeed; otherwise the no-sensor tip stays and no
        // checker is created.
        if (mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_UI) & mSensorManager.registerListener(this, mMagneticField, SensorManager.SENSOR_DELAY_UI)) {
            a_face_collect_tv_tips.setText(getString(R.string.tips_camera));
            initAuthenticator();
        } else {
            a_face_collect_tv_tips.setText(getString(R.string.tips_no_sensor));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSensorManager.unregisterListener(this);
        // Drops pending prepare messages and the 10-second timeout so neither fires after the
        // pause.
        mHandler.removeCallbacksAndMessages(null);
        if (mFOSSilentChecker != null && !mFOSSilentChecker.isFinished()) {
            mFOSSilentChecker.cancel();
        }
        // Finishing here means any interruption ends the check instead of resuming it later.
        finish();
    }

    private SensorManager mSensorManager;
    private Sensor mAccelerometer;
    private Sensor mMagneticField;

    private float[] mGravity;
    private float[] mGeomagnetic;

    @Override
    public void onSensorChanged(SensorEvent event) {
        FOSAWLogger.d("onSensorChanged");
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Keeps the latest reading of each sensor, since a rotation matrix needs both.
            mGravity = event.values;
        }
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            mGeomagnetic = event.values;
        }
        // isInit is true only from MSG_PREPARE_OK until detection starts or the timeout fires, so
        // orientation is ignored outside that window.
        if (mGravity != null && mGeomagnetic != null && isInit) {
            float R[] = new float[9];
            float I[] = new float[9];
            // Returns false when the readings cannot give a matrix, for example in free fall; such
            // events are skipped.
            boolean success = SensorManager.getRotationMatrix(R, I, mGravity, mGeomagnetic);
            if (success && isInit) {
                float orientation[] = new float[3];
                SensorManager.getOrientation(R, orientation);
                // orientation[1] is the pitch in radians.
                checkVertical(orientation[1]);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * 检测是否竖屏持握
     */
    private void checkVertical(float v) {
        FOSAWLogger.d("checkVertical");
        // A pitch between -1.7 and -1.1 rad (about -97° to -63°) counts as upright. For example,
        // -1.4 starts detection, while -0.5 shows the hold-vertical tip.
        if (v < -1.1f && v > -1.7f) {
            if (!isStartFaceDet && mFOSSilentChecker != null) {
                // 开始人脸检测
                isStartFaceDet = true;
                mFOSSilentChecker.startWorking();
                isInit = false;
            }
        } else {
            if (!isStartFaceDet) {
                a_face_collect_tv_tips.setText(getString(R.string.tips_vertical_phone));
            }
        }
    }

    private boolean isInit = false;
    private boolean isStartFaceDet = false;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_PREPARE_OK:
                    // Opens the orientation gate and arms the 10000 ms timeout.
                    isInit = true;
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            FOSAWLogger.d("timeout" + mFOSSilentChecker.isFinished());
                            isInit = false;
                            // If detection started and the checker is still running, the failure
                            // is marked and the checker cancelled. onFinish pairs
                            // isActionDetectFailed with error code 1010 to show the timeout toast.
                            // If detection never started or already finished, the screen toasts
                            // and closes.
                            if (isStartFaceDet && !mFOSSilentChecker.isFinished()) {
                                isActionDetectFailed = true;
                                mFOSSilentChecker.cancel();
                            } else {
                                FOSToastUtil.showShort(getApplication(), getString(R.string.check_timeout));
                                finish();
                            }
                        }
                    }, 10000);
                    break;
                case MSG_PREPARE_ERROR:
                    FOSToastUtil.showShort(getApplication(), (String) msg.obj);
                    finish();
                    break;
            }
        }
    };

    private void doOnFaceStatusChanged(Map<String, Object> params) {
        // This value and the Boolean casts below are unboxed, so each key must be present when
        // det_result is false.
        boolean result = (boolean) params.get("det_result");
        // 当前帧未通过时显示对应提示语
        if (!result) {
            Boolean area_large = (Boolean) params.get("area_large");
            Boolean area_small = (Boolean) params.get("area_small");
            Boolean bright = (Boolean) params.get("bright");
            Boolean dark = (Boolean) params.get("dark");
            Boolean is_multi_face = (Boolean) params.get("is_multi_face");

            String tips;
            // The branch order sets priority: too large, too small, bright, dark, then multiple
            // faces. A frame that is both too small and dark gets tips_near.
            if (area_large) {
                tips = getString(R.string.tips_faraway);
            } else if (area_small) {
                tips = getString(R.string.tips_near);
            } else if (bright) {
                tips = getString(R.string.tips_bright);
            } else if (dark) {
                tips = getString(R.string.tips_dark);
            } else if (is_multi_face) {
                tips = getString(R.string.tips_multi_face);
            } else {
                tips = getString(R.string.tips_no_face);
            }
            a_face_collect_tv_tips.setText(tips);
        } else {
            // 检测通过，结束采集
            mHandler.removeCallbacksAndMessages(null);
            mFaceOutline.setImageBitmap(FOSImageUtil.readBitMap(getApplication(), R.drawable.face_light));
            mFOSSilentChecker.finishWorking();
        }

    }

    private FOSSilentChecker mFOSSilentChecker;
    private boolean isOffline;
    private boolean isActionDetectFailed;
    protected Vibrator mVibrator;
    FOSCameraPreview mCameraView;
    TextView a_face_collect_tv_tips;
    TextView l_top_tv_title;
    TextView l_top_tv_left;
    ImageView mFaceOutline;
    private byte[] mImage;

    private FOSSilentListener mFOSSilentListener = new FOSSilentListener() {
        @Override
        public void onReady() {
            a_face_collect_tv_tips.setText(getString(R.string.tips_camera));
        }

        @Override
        public void onStatusChanged(Map<String, Object> params) {
            // Ignores frames that arrive after the checker has finished.
            if (!mFOSSilentChecker.isFinished()) {
                doOnFaceStatusChanged(params);
            }
        }

        @Override
        public void onEnd() {
            mVibrator.vibrate(80);
            a_face_collect_tv_tips.setText("采集结束");
        }

        @Override
        public void onCollectedImages(List<byte[]> params) {
            // Only the first collected image is kept; it is returned as the "image" extra after an
            // offline success.
            mImage = params.get(0);
        }

        @Override
        public void onFinish(Map<String, Object> params) {
            FOSAWLogger.d(" onFinish  ");
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Log.w("foster", entry.getKey() + " " + entry.getValue());
            }
            // The timeout is no longer needed once a final result arrives.
            mHandler.removeCallbacksAndMessages(null);
            FOSSilentError error = (FOSSilentError) params.get("error");
            if (error != null) {
                // Error code 1010 together with the flag set by the timeout handler means the
                // timeout cancelled the check.
                if (isActionDetectFailed && 1010 == error.getErrorCode()) {
                    FOSToastUtil.showShort(getApplication(), getString(R.string.check_timeout));
                } else if (isOffline) {
                    // An offline failure returns result code 0 (RESULT_CANCELED) with no image.
                    setDetResult(0);
                } else {
                    FOSToastUtil.showShort(getApplication(), getString(R.string.detect_failed));
                }
            } else {
                if (isOffline) {
                    // An offline success returns -1 (RESULT_OK), and setDetResult attaches the
                    // collected image.
                    setDetResult(-1);
                } else {
                    FOSToastUtil.showShort(getApplication(), getString(R.string.alive_check_pass));
                }
            }
        }
    };

    /**
     * 设置检测结果
     */
    private void setDetResult(int result) {
        Intent intent = new Intent();
        // Only a success carries the image bytes, which are null if onCollectedImages never ran.
        if (-1 == result) {
            intent.putExtra("image", mImage);
        }
        setResult(result, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears handler work queued after onPause, such as a prepare result posted late by the
        // worker thread.
        mHandler.removeCallbacksAndMessages(null);
    }
}
