/*
 * Delegates to Node.getRequestParams with null as the third argument, passing the method name and
 * parameters on unchanged.
 */
package torlaza.lulong.messenger.power.wxapi;

import torlaza.lulong.messenger.power.electromobile.net.Node;

import java.util.Map;

/**
 * 核验和微信支付服务的请求：令牌已在参数中，不另加
 */
public class NodeForWXPay {

    public static String getRequestParams(String method, Map<String, String> params) {
        return Node.getRequestParams(method, params, null);
    }
}
