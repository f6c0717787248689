/*
 * Keeps a single, lazily built Retrofit client for the payment backend. getInstance creates the
 * object on first use, and the constructor's init wires an OkHttp client with timeouts, retry and
 * a logging interceptor into a Retrofit instance. The ServiceStore proxy built from it is exposed
 * as a public field, so every caller works through the same client and connection settings.
 */
package torlaza.lulong.messenger.power.wxapi;

import android.util.Log;

import torlaza.lulong.messenger.power.electromobile.net.RxGsonConverterFactoryForWS;
import torlaza.lulong.messenger.power.electromobile.net.ServiceStore;
import torlaza.lulong.messenger.power.net.ServerSetting;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * 网络框架管理类
 */


public class NetWorkForWxPay {
    public Retrofit mRetrofit;
    public ServiceStore mServiceStore;
    public OkHttpClient mClient;

    //http默认设置
    public static final int CONNECT_TIMEOUT = 10;//设置连接超时时间
    public static final int READ_TIMEOUT = 20;//设置读取超时时间
    public static final int WRITE_TIMEOUT = 10;//设置写入超时时间

    /**
     * Declared volatile so that the unlocked first check in getInstance never sees a half-built
     * instance.
     */
    private static volatile NetWorkForWxPay network;
    /**
     * NONE keeps the interceptor silent; raising this level turns on request and response logging.
     */
    private static HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;//在这个地方配置
    private static HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
            Log.e("logging","message:"+message);
        }
    });
    private NetWorkForWxPay() {
        init();
    }

    public static NetWorkForWxPay getInstance(){
        if (network == null) {
            synchronized (NetWorkForWxPay.class){
                // Checked again under the class lock, because another thread may have built the
                // instance after the first check.
                if (network == null) {
                    network = new NetWorkForWxPay();
                }
            }
        }
        return network;
    }
    private void init(){
        AnnotationStrategy strategy = new AnnotationStrategy();
        Persister persister = new Persister(strategy);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(READ_TIMEOUT ,TimeUnit.SECONDS);
        builder.writeTimeout(WRITE_TIMEOUT , TimeUnit.SECONDS);
        builder.connectTimeout(CONNECT_TIMEOUT , TimeUnit.SECONDS);
        // On top of the 10, 20 and 10 second timeouts, OkHttp may retry silently after some
        // connection failures.
        builder.retryOnConnectionFailure(true);
        mClient = generateLogging(builder);
        // Converter factories are tried in the order added: scalars first for String and primitive
        // bodies, and the XML factory only for types the two earlier factories decline.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(ServerSetting.apply("http://203.0.113.10:83"))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(RxGsonConverterFactoryForWS.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(SimpleXmlConverterFactory.create(persister))
                .client(mClient)
                .build();
        mServiceStore = mRetrofit.create(ServiceStore.class);
    }
    //对接口方法处理得到的结果进行回调
    public interface RequestCallBack {
        void onSuccess(String result);
        void onError(String errorMsg);
    }
    /**
     * 为okhttp添加日志拦截器，可以替换第三方的框架
     */
    private static OkHttpClient generateLogging(OkHttpClient.Builder builder) {
        // Because the interceptor is a static field, this level applies to every client built with
        // it.
        interceptor.setLevel(level);
        return builder.addInterceptor(interceptor).build();
    }
}
