// Stand-in for the Baidu OCR SDK's OCR service: recognises an ID card from the text file beside its
// picture (see IDCardResult), on a background thread. A result is handed over on the main thread
// (callers update views); an error stays on that background thread, one new thread per request
// (callers hand it to the main thread).
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

import java.io.IOException;

public class OCR {
    private static OCR instance;

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) instance = new OCR();
        return instance;
    }

    public void recognizeIDCard(final IDCardParams params, final OnResultListener<IDCardResult> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final IDCardResult result;
                try {
                    result = new IDCardResult(params);
                } catch (IOException e) {
                    listener.onError(new OCRError("识别失败: " + e.getMessage()));
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResult(result);
                    }
                });
            }
        }).start();
    }
}
