/*
 * Keeps the running Application in a static field so that the static registration-id lookup has a
 * Context. onCreate sets that field before it initializes the SDKs.
 */
package torlaza.lulong.messenger.power;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用入口：初始化百度地图和极光推送。
 */
public class App extends Application {

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // getRegisterJiguangId passes this field, so a call made before onCreate has run passes
        // null.
        instance = this;
        SDKInitializer.initialize(this);
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    /**
     * 极光推送的注册 id，上传给服务器用于推送报警
     */
    public static String getRegisterJiguangId() {
        return JPushInterface.getRegistrationID(instance);
    }
}
