package com.elvetia.silent;

import java.util.List;
import java.util.Map;

/**
 * Callbacks of a FOSSilentChecker, on the main thread.
 */
public interface FOSSilentListener {
    void onReady();

    void onStatusChanged(Map<String, Object> status);

    void onEnd();

    void onCollectedImages(List<byte[]> images);

    void onFinish(Map<String, Object> result);
}
