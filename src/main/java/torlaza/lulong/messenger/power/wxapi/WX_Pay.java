/*
 * Starts a WeChat payment: the constructor creates the SDK API and registers the app ID, then pay
 * copies the order fields it receives into a PayReq and sends that request to WeChat.
 */
package torlaza.lulong.messenger.power.wxapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

//调起微信支付
public class WX_Pay {
    public  IWXAPI api;
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private PayReq req;
    public WX_Pay (Context context) {
        api = WXAPIFactory.createWXAPI(context, null);
        // registerApp has to run before sendReq, which is why it runs in the constructor, ahead of
        // any call to pay.
        api.registerApp(APP_ID);
    }

    public void pay(String AppId, String PartnerId, String PrepayId, String NonceStr, String TimeStamp,
                    String  PackageValue, String SignString) {
        req = new PayReq();
        Log.i("wangwu", "appid " + AppId + " parternid  " + PartnerId +  "  noncestr " + NonceStr + " time stamp " + TimeStamp + " package value " + PackageValue + " signstr " + SignString);
        req.appId = AppId;
        req.partnerId = PartnerId;
        req.prepayId = PrepayId;
        req.packageValue = PackageValue;
        req.nonceStr = NonceStr;
        req.timeStamp = TimeStamp;
        req.sign = SignString;
        // sendReq only reports whether the request was handed to WeChat; the payment result
        // arrives later in WXPayEntryActivity.onResp.
        boolean flag = api.sendReq(req);
        Log.e("wangwu", "wxpay sendReq " + flag);
    }
}
