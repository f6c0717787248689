/*
 * Builds and caches the Retrofit services for the wristband server. Both getters share one static
 * OkHttpClient, the custom Gson converter that rejects responses with non-zero status codes, and
 * the RxJava2 call adapter, so every call returns an Observable. Each service is created on its
 * first request and reused afterwards. generateLogging builds a separate client from the shared
 * builder, with a body-level logging interceptor.
 */
package torlaza.lulong.messenger.power.wristbands.net;

import android.util.Log;

import torlaza.lulong.messenger.power.net.ServerSetting;
import torlaza.lulong.messenger.power.wristbands.net.api.WLoginApi;
import torlaza.lulong.messenger.power.wristbands.net.api.WTrackApi;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class NetWorkForWristbands {

    /**
     * The base URL is passed through ServerSetting.apply; the API paths begin with a slash, so
     * Retrofit resolves them from this host's root.
     */
    private static final String WRISTBANDS_HOST = ServerSetting.apply("http://203.0.113.10:7045/");

    private static WLoginApi loginApi;
    private static WTrackApi trackApi;

    private static OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
    /**
     * A builder seeded from okHttpClient's settings; changes made to it do not alter okHttpClient
     * itself.
     */
    private static OkHttpClient.Builder builder = okHttpClient.newBuilder();
    private static Converter.Factory gsonConverterFactory = WRxGsonConverterFactory.create();
    private static CallAdapter.Factory rxJavaCallAdapterFactory = RxJava2CallAdapterFactory.create();

    private static HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
    /**
     * Logs each line the interceptor emits at error level under the tag logging, prefixed with
     * message:.
     */
    private static HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
            Log.e("logging", "message:" + message);
        }
    });

    public static WLoginApi getLoginApi() {
        // Created lazily on the first call, then the same instance is returned on every later
        // call.
        if (loginApi == null) {
            loginApi = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(WRISTBANDS_HOST)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build()
                    .create(WLoginApi.class);

        }
        return loginApi;
    }


    public static WTrackApi getTrackApi() {
        // Same lazy pattern as the login service, with the same client, base URL and factories.
        if (trackApi == null) {
            trackApi = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(WRISTBANDS_HOST)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build()
                    .create(WTrackApi.class);

        }
        return trackApi;
    }


    /**
     * Sets the interceptor to BODY, which logs request and response lines, headers and bodies,
     * then adds it to the shared builder and returns a new client built from it.
     */
    private static OkHttpClient generateLogging() {
        interceptor.setLevel(level);
        return builder
                .addInterceptor(interceptor)
                .build();
    }


}
