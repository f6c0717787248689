// Stand-in for the face SDK's native liveness engine (an engine): init needs the context and a
// license secret in the config; a frame passes when it is a picture (JPEG or PNG) that decodes,
// and a frame that is not (or no frame) reports no face.
package com.elvetia.silent.engine;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class DefaultSilentEngine implements SilentEngine {

    private final Map<String, Object> settings;

    public DefaultSilentEngine(Map<String, Object> config) {
        settings = config;
    }

    @Override
    public String init() {
        Object secret = settings.get("LicenseSecret");
        if (!(settings.get("context") instanceof Context) || secret == null || TextUtils.isEmpty(secret.toString())) {
            return "{\"code\":1,\"msg\":\"license missing\"}";
        }
        return "{\"code\":0,\"msg\":\"ok\"}";
    }

    @Override
    public Map<String, Object> detect(byte[] frame) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        if (isPicture(frame)) {
            BitmapFactory.decodeByteArray(frame, 0, frame.length, bounds);
        }
        Map<String, Object> status = new HashMap<>();
        status.put("det_result", bounds.outWidth > 0 && bounds.outHeight > 0);
        status.put("area_large", false);
        status.put("area_small", false);
        status.put("bright", false);
        status.put("dark", false);
        status.put("is_multi_face", false);
        return status;
    }

    private static boolean isPicture(byte[] frame) {
        return frame != null && frame.length > 8 && ((frame[0] & 0xff) == 0xff && (frame[1] & 0xff) == 0xd8
                || (frame[0] & 0xff) == 0x89 && frame[1] == 'P' && frame[2] == 'N' && frame[3] == 'G');
    }
}
