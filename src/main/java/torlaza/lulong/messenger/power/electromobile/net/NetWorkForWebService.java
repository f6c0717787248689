/*
 * Lazily builds one shared OkHttp client and Retrofit instance on the forwarder base URL, and
 * exposes the generated ServiceStore for requests. The private constructor runs init once. It sets
 * second-based timeouts and connection retry, attaches the logging interceptor, then registers
 * converters and the RxJava2 call adapter before creating the service. Retrofit asks converter
 * factories in the order they were added, so strings and primitives go to the scalars converter,
 * and every other type reaches the Gson converter, which accepts any type.
 */
package torlaza.lulong.messenger.power.electromobile.net;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class NetWorkForWebService {

    public OkHttpClient mClient;
    public Retrofit mRetrofit;
    public ServiceStore mServiceStore;   // 使用这个对象进行网络请求
    public static final int READ_TIMEOUT = 20;
    public static final int WRITE_TIMEOUT = 10;
    public static final int CONNECT_TIMEOUT = 10;

    /**
     * Volatile so a thread that sees a non-null reference also sees the fully built instance in
     * double-checked locking.
     */
    private static volatile NetWorkForWebService network;
    /**
     * NONE means the interceptor logs nothing unless this level is changed before the singleton is
     * built.
     */
    private static HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;
    private static HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String s) {
            Log.e("logging" , "message:" + s);
        }
    });


    private NetWorkForWebService(){
        init();
    }


    /**
     * The unsynchronized test skips the lock once the instance exists. The second test inside the
     * lock stops two threads that both saw null from each building one.
     */
    public static NetWorkForWebService getInstance(){
        if (network == null){
            synchronized (NetWorkForWebService.class){
                if (network == null)
                network = new NetWorkForWebService();
            }
        }

        return network;
    }


    private void init(){
        //解析 xml 格式
        AnnotationStrategy strategy = new AnnotationStrategy();
        Persister persister = new Persister(strategy);

        /*OkHttpClient*/
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(WRITE_TIMEOUT,TimeUnit.SECONDS);
        builder.connectTimeout(CONNECT_TIMEOUT,TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);  //错误重连
        mClient = generateLogging(builder);

        /*Retrofit*/
        mRetrofit = new Retrofit.Builder()
                .baseUrl(ApiConstants.BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(RxGsonConverterFactoryForWS.create())

                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(SimpleXmlConverterFactory.create(persister))
                .client(mClient)
                .build();

        /*serviceStore*/
        mServiceStore = mRetrofit.create(ServiceStore.class);


    }

    /**
     * Sets the level on the shared static interceptor, then adds it to this builder and builds the
     * client.
     */
    private static OkHttpClient generateLogging(OkHttpClient.Builder builder){
            interceptor.setLevel(level);
            return builder.addInterceptor(interceptor).build();
    }




    public interface RequestCallBack{
        void onSuccess(String msg);
        void onError(String msg);
    }
}
