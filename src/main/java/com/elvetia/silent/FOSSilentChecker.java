/*
 * Runs a silent liveness check on a camera preview. prepare validates config and manifest
 * metadata, creates the engine, and builds a FaceCollector whose hooks pass readiness, per-frame
 * status, collected images and end and finish events through a main-looper Handler to the
 * listener. When collection stops with no error and checkOffline is not set, the first collected
 * image is uploaded to the alive-verify service, and the server's code decides the final result.
 * prepare must run before startWorking, otherwise startWorking finishes at once with NOT_PREPARED.
 */
package com.elvetia.silent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.elvetia.camera.view.FOSCameraPreview;
import com.elvetia.camera.view.FOSIVideoSource;
import com.elvetia.comm.net.FOSMediaType;
import com.elvetia.comm.net.FOSResponseListener;
import com.elvetia.comm.net.NetProcessor;
import com.elvetia.comm.net.mode.FOSReqEntity;
import com.elvetia.comm.util.FOSAWLogger;
import com.elvetia.comm.util.FOSAppUtil;
import com.elvetia.comm.util.FOSCommons;
import com.elvetia.silent.collector.FaceCollector;
import com.elvetia.silent.engine.DefaultSilentEngine;
import com.elvetia.silent.engine.Image;
import com.elvetia.silent.engine.SilentEngine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import torlaza.lulong.messenger.power.net.ServerSetting;

public final class FOSSilentChecker {

    private Map<String, String> headers;
    private CallbackHandler callbackHandler;
    private SilentEngine engine;
    private Context context;
    private Map<String, Object> requestParams;
    /**
     * The collector's onResult replaces this map wholesale. After that, verifyAlive and
     * startWorking may clear it and put an "error" entry. The same map object is what the listener
     * receives in onFinish.
     */
    private Map<String, Object> result = new HashMap<>();

    private Map<String, Object> config;
    private FaceCollector worker;
    private boolean finished;
    private FOSCameraPreview cameraPreview;
    private FOSIVideoSource videoSource;
    /**
     * Filled with the data of the latest collected images; each collection clears and refills it.
     * Only the first entry is uploaded.
     */
    private List<byte[]> images = new ArrayList<>();


    private String appId;
    private String appKey;

    public FOSSilentChecker(Context context, FOSCameraPreview cameraPreview, Map<String, Object> config) {
        FOSAWLogger.d("FOSSilentChecker");
        // Called here only for its log line; the returned version is discarded.
        getVersion();
        this.context = context;
        this.finished = false;
        this.config = config;
        this.requestParams = new HashMap<>();
        this.headers = new HashMap<>();
        this.cameraPreview = cameraPreview;
        this.callbackHandler = new CallbackHandler(this);
    }

    /**
     * Returns null on success, otherwise a FOSSilentError. A missing "code" reads as -1 and
     * therefore fails. An init string that is not JSON throws and becomes SDK_CHECK_FAIL with no
     * engine message.
     */
    private Object checkEngineInit() {
        try {
            String initResult = engine.init();
            FOSAWLogger.d("initResult:" + initResult);
            JSONObject initResultJson = new JSONObject(initResult);
            int initResultCode = initResultJson.optInt("code", -1);
            if (initResultCode != 0) {
                return new FOSSilentError(FOSSilentError.SDK_CHECK_FAIL, initResultJson.optString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            FOSAWLogger.e(e.getMessage());
            return new FOSSilentError(FOSSilentError.SDK_CHECK_FAIL);
        }
        return null;
    }

    /**
     * 初始化人脸检测
     */
    private void initFaceDetection() {
        FOSAWLogger.d(" initializeFaceDetection() ");

        // The preview itself is the video source, and it is started before the collector exists.
        // Since prepare calls this before the engine check, the camera is already running even
        // when prepare returns an error.
        this.videoSource = this.cameraPreview;
        this.videoSource.start();

        // createProcessor hands back the engine field, which prepare assigns before calling this
        // method.
        this.worker = new FaceCollector(this.config) {
            @Override
            protected SilentEngine createProcessor() {
                return engine;
            }

            @Override
            protected void prepare() {
                FOSAWLogger.d(" didStartWorking ");
                callbackHandler.postReady();
            }

            @Override
            protected void onImagesCollected(List<Image> images) {
                FOSAWLogger.d(" onCollectImages ");
                // The listener is given this same list object, so its contents are replaced the
                // next time images are collected.
                FOSSilentChecker.this.images.clear();
                for (Image image : images) {
                    FOSSilentChecker.this.images.add(image.getData());
                }
                callbackHandler.postCollectedImages(FOSSilentChecker.this.images);
            }

            @Override
            protected void onFrameDetected(Map<String, Object> newFaceStatus) {
                FOSAWLogger.d(" onNewFaceStatus ");
                callbackHandler.postStatus(newFaceStatus);
            }

            @Override
            protected void onResult(Map<String, Object> result) {
                FOSAWLogger.d(" onResult ");
                FOSSilentChecker.this.result = result;
            }

            @Override
            protected FOSIVideoSource createVideoSource() {
                return videoSource;
            }

            @Override
            protected void release() {
                FOSAWLogger.d(" willStopWorking ");
                callbackHandler.postEnd();
            }

            @Override
            protected void onStopped() {
                FOSAWLogger.d(" didStopWorking ");
                // The result finishes immediately if the collector reported an error or the config
                // sets checkOffline to true. In every other case, server verification decides the
                // outcome.
                FOSSilentError err = (FOSSilentError) result.get("error");
                if (err != null || FOSCommons.getBoolean(config, "checkOffline", false)) {
                    callbackHandler.postFinish(result);
                } else {
                    verifyAlive();
                }
            }
        };
    }

    private void verifyAlive() {
        requestParams.put("app_name", this.appId);
        // Sent under the lowercase key "elvetia_appkey".
        requestParams.put("ELVETIA_APPKEY".toLowerCase(), this.appKey);
        requestParams.put("image_type", "alive");
        requestParams.put("detect", "True");
        requestParams.put("machine", FOSAppUtil.getMachineId());
        // The "alivedet" value in config passes through as a string and defaults to "True".
        requestParams.put("alivedet", FOSCommons.getString(config, "alivedet", "True"));
        requestParams.put("image_format", "jpg");


        List<FOSReqEntity> fileList = new ArrayList<>();
        // Only the first image is attached. If there are no images, the request goes out with no
        // file.
        if (!this.images.isEmpty()) {
            FOSReqEntity fileEntity = new FOSReqEntity(FOSMediaType.IMAGE.getName(), FOSMediaType.IMAGE.getName(), images.get(0), FOSMediaType.IMAGE.name());
            fileList.add(fileEntity);
        }
        NetProcessor netProcessor = new NetProcessor(ServerSetting.apply("https://api.example/compound_auth/v3/alive/verify"), requestParams, headers, fileList, new FOSResponseListener() {
            @Override
            public void getResult(String responseMsg) {
                // An empty response, a code other than "0", or unparsable JSON each replace the
                // result with a single DET_FAILED error. For example, {"code":1} reads as "1" and
                // fails, while {"code":"0"} leaves the collector's result untouched.
                if (TextUtils.isEmpty(responseMsg)) {
                    FOSSilentChecker.this.result.clear();
                    FOSSilentChecker.this.result.put("error", new FOSSilentError(FOSSilentError.DET_FAILED));
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(responseMsg);
                        String code = jsonObject.optString("code");
                        if (!"0".equals(code)) {
                            FOSSilentChecker.this.result.clear();
                            FOSSilentChecker.this.result.put("error", new FOSSilentError(FOSSilentError.DET_FAILED));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        FOSSilentChecker.this.result.clear();
                        FOSSilentChecker.this.result.put("error", new FOSSilentError(FOSSilentError.DET_FAILED));
                    }
                }
                callbackHandler.postFinish(result);
            }
        });
        netProcessor.startWork();
    }

    /**
     * Like finishWorking, this marks the checker finished; the two differ only in which collector
     * method they call.
     */
    public void cancel() {
        FOSAWLogger.d(" cancel() ");
        finished = true;
        if (worker != null) {
            worker.cancel2();
        }
    }

    public void finishWorking() {
        finished = true;
        FOSAWLogger.d(" finishWorking() ");
        if (worker != null) {
            worker.finishWorking2();
        }
    }

    public String getVersion() {
        String libVersion = "1.0.0";
        FOSAWLogger.d("getVersion | libVersion:" + libVersion);
        return libVersion;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Returns null when everything succeeds, otherwise a WRONG_ARGS or SDK_CHECK_FAIL error. The
     * checks run in order: context, then LicenseSecret in config, then the ELVETIA_APPID and
     * ELVETIA_APPKEY manifest metadata. The app id and key are kept for verifyAlive's parameters
     * and the Authorization header.
     */
    public Object prepare() {
        FOSAWLogger.d(" prepare()");
        String tempSecretKey = FOSCommons.getString(config, "LicenseSecret", "");
        if (this.context == null) {
            return new FOSSilentError(FOSSilentError.WRONG_ARGS, "context");
        }
        if (TextUtils.isEmpty(tempSecretKey)) {
            return new FOSSilentError(FOSSilentError.WRONG_ARGS, "校验Key未设置");
        }
        this.appId = FOSAppUtil.getAppMetaDataByKey(this.context, "ELVETIA_APPID");
        if (TextUtils.isEmpty(this.appId)) {
            return new FOSSilentError(FOSSilentError.WRONG_ARGS, "请在AndroidManifest.xml中配置FOSAFER_APPID");
        }
        this.appKey = FOSAppUtil.getAppMetaDataByKey(this.context, "ELVETIA_APPKEY");
        if (TextUtils.isEmpty(this.appKey)) {
            return new FOSSilentError(FOSSilentError.WRONG_ARGS, "请在AndroidManifest.xml中配置FOS_APPKEY");
        }
        this.headers.put("Authorization", FOSCommons.getHeader(this.appId, this.appKey));
        // This writes into the caller's config map, which therefore has to be mutable. The same
        // map is then handed to the engine and to the collector.
        this.config.put("context", this.context);
        this.config.put("LicenseSecret", tempSecretKey);
        this.engine = new DefaultSilentEngine(this.config);
        // The collector is created before the engine check runs. So even if prepare returns
        // SDK_CHECK_FAIL, a later startWorking will not report NOT_PREPARED.
        initFaceDetection();
        return checkEngineInit();
    }

    public void setSilentListener(FOSSilentListener listener) {
        if (this.callbackHandler != null) {
            this.callbackHandler.setListener(listener);
        } else {
            FOSAWLogger.e("mCallbackHandler is null");
        }
    }

    public void startWorking() {
        FOSAWLogger.d(" startWorking() ");
        // Resetting finished here lets isFinished report false again after a restart.
        this.finished = false;
        if (this.worker != null) {
            this.worker.startWorking2();
        } else {
            FOSSilentError err = new FOSSilentError(FOSSilentError.NOT_PREPARED);
            result.clear();
            result.put("error", err);
            callbackHandler.postFinish(result);
        }
    }

    /**
     * Delivers every listener callback on the main looper, whatever thread the collector uses. It
     * holds the checker only weakly, so queued messages do not keep the checker alive. A message
     * is dropped if the checker has been collected or no listener is set when it arrives, so
     * setListener should be called before startWorking.
     */
    private static class CallbackHandler extends Handler {
        private FOSSilentListener listener;
        private boolean suppressed = false;
        private WeakReference<FOSSilentChecker> checkerRef;

        CallbackHandler(FOSSilentChecker checker) {
            super(Looper.getMainLooper());
            this.checkerRef = new WeakReference<>(checker);
        }

        /**
         * The message codes are 1 ready, 2 status, 3 end, 4 finish and 5 images; they must match
         * the switch in handleMessage.
         */
        void postReady() {
            Message msg = Message.obtain(this, 1);
            msg.sendToTarget();
        }

        void setListener(FOSSilentListener listener) {
            this.listener = listener;
        }

        void postCollectedImages(List<byte[]> images) {
            Message msg = Message.obtain(this, 5, images);
            msg.sendToTarget();
        }

        void postStatus(Map<String, Object> newFaceStatus) {
            Message msg = Message.obtain(this, 2, newFaceStatus);
            msg.sendToTarget();
        }

        void postEnd() {
            Message msg = Message.obtain(this, 3);
            msg.sendToTarget();
        }

        void postFinish(Map<String, Object> result) {
            Message msg = Message.obtain(this, 4, result);
            msg.sendToTarget();
        }

        @Override
        public void handleMessage(Message msg) {
            FOSSilentChecker checker = this.checkerRef.get();
            // While suppressed, only the end (3) and finish (4) messages still reach the listener.
            boolean suppressed = this.suppressed && msg.what != 3 && msg.what != 4;
            if (checker != null && !suppressed && this.listener != null) {
                switch (msg.what) {
                    case 1:
                        this.listener.onReady();
                        break;
                    case 2:
                        this.listener.onStatusChanged((Map<String, Object>) msg.obj);
                        break;
                    case 3:
                        this.listener.onEnd();
                        break;
                    case 4:
                        this.listener.onFinish((Map<String, Object>) msg.obj);
                        break;
                    case 5:
                        this.listener.onCollectedImages((List<byte[]>) msg.obj);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
