/*
 * Turns a failed web-service call into a short user message and shows it as a centred long toast.
 * The if-chain order chooses the text. HTTP errors show their status code, so a 404 yields
 * 网络错误:404. An ApiException shows the server's own message and also hides the loading dialog.
 * Parse, connection, certificate and timeout errors get fixed texts. Anything else falls back to
 * the exception's own message.
 */
package torlaza.lulong.messenger.power.electromobile.net;

import android.app.Activity;
import android.content.Context;
import android.net.ParseException;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.google.gson.JsonParseException;

import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.util.ViewUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 异常处理
 */

public class ExceptionHandlerForWS {

    /**
     * http 异常状态码
     */
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;


    public static void handleException(Context context,Throwable e){
        String msg;
        if (e instanceof HttpException){
            HttpException exception = (HttpException)e;
            exception.code();
            msg = "网络错误:"+exception.code();
        }else if (e instanceof ApiException){
            ApiException apiException = (ApiException) e;
            // Only server-reported errors hide the loading dialog here; the other branches leave
            // the dialog to the caller.
            msg = apiException.getErrmsg();
            //处理服务器异常
            handleServerException(context,apiException.getCode());

        }else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException){
            msg = "解析错误";

        }else if (e instanceof ConnectException){
            msg = "连接失败";
        }else if (e instanceof SSLHandshakeException){
            msg = "证书验证失败";
        }else if (e instanceof ConnectTimeoutException){
            msg = "连接超时";
        }else if (e instanceof SocketTimeoutException){
            msg = "连接超时";
        }else {
            // getMessage can be null for exceptions built without a message, and that null goes to
            // the toast unchanged.
            msg = e.getMessage();
        }
        //居中显示toast提示
        ViewUtil.showToastGravityCenter(context,msg, Toast.LENGTH_LONG);
    }

    /**
     * 服务器返回错误码时关闭加载框
     */
    private static void handleServerException(Context context,String code){
        // The cast runs before any type check, so a context that is not an Activity throws
        // ClassCastException while handling an ApiException.
        Activity activity = (Activity) context;
        if(activity instanceof BaseActivity){
            ((BaseActivity)activity).hideLoadingDialog();
        }else if(activity instanceof FragmentActivity){
            ((BaseActivity)activity).hideLoadingDialog();
        }
    }

    /**
     * 跳转登录页
     */
    private static void gotoLoginPage(Context context) {
    }
}
