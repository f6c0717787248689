/*
 * Builds an identity-check request with AuthRequest and sends it through a NetProcessor to one of
 * two endpoints, with the response going to the caller's listener. The processor most recently
 * started is kept in a static field so that cancel can close it.
 */
package com.elvetia.id_check;

import android.content.Context;

import com.elvetia.comm.net.FOSResponseListener;
import com.elvetia.comm.net.NetProcessor;
import com.elvetia.comm.util.FOSCommons;
import com.elvetia.id_check.request.AuthRequest;

import java.util.Map;

import torlaza.lulong.messenger.power.net.ServerSetting;

public class FOSIDCheckUtil {


    /**
     * Only the latest request is held. Starting another check before the first returns overwrites
     * it, so cancel then closes only the newer one.
     */
    private static NetProcessor netProcessor;

    private FOSIDCheckUtil() {
    }

    public static void idCheck2(Context context, Map<String, Object> params, FOSResponseListener listener) {
        Map<String, Object> req = AuthRequest.build(context, params);
        // A "server" entry in params replaces the default base URL. It must end with a slash
        // because the path is appended directly, for example ".../idcardapi/" + "v2/auth".
        String serverUrl = FOSCommons.getString(params, "server", ServerSetting.apply("https://id.example/idcardapi/"));
        netProcessor = new NetProcessor(serverUrl + "v2/auth", req, null, listener);
        netProcessor.startWork();
    }

    public static void idCheck3(Context context, Map<String, Object> params, FOSResponseListener listener) {
        Map<String, Object> req = AuthRequest.build(context, params);
        // Same flow as idCheck2, but with a different default base and the "v5/hdPhotoAuth/" path.
        String serverUrl = FOSCommons.getString(params, "server", ServerSetting.apply("https://id.example/biology/"));
        netProcessor = new NetProcessor(serverUrl + "v5/hdPhotoAuth/", req, null, listener);
        netProcessor.startWork();
    }

    /**
     * If no check has been started yet, this does nothing.
     */
    public static void cancel() {
        if (netProcessor != null) {
            netProcessor.close();
        }
    }
}
