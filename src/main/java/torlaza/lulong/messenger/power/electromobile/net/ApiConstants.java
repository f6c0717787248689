/*
 * Holds the web-service base addresses. The forwarder address goes through ServerSetting.apply,
 * while the verification and payment addresses are fixed strings.
 */
package torlaza.lulong.messenger.power.electromobile.net;

import torlaza.lulong.messenger.power.net.ServerSetting;

public   class ApiConstants {
    //转发器地址
    public static final String BASE_URL = ServerSetting.apply("http://203.0.113.1:7075");
    //验证测试服务器接口
    public static final String VERIFY_BASE_URL = "http://203.0.113.2:82";
    //微信支付接口
    public static final String WX_PAY_BASE_URL = "http://203.0.113.2:83";
}
