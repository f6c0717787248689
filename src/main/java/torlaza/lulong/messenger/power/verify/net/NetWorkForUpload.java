/*
 * Builds a Retrofit client for the verification server on first use; it posts one multipart image
 * to api/Authen/UploadImg and emits the parsed VUpload through RxJava 2.
 */
package torlaza.lulong.messenger.power.verify.net;

import torlaza.lulong.messenger.power.bean.VUpload;
import torlaza.lulong.messenger.power.net.RxGsonConverterFactory;
import torlaza.lulong.messenger.power.net.ServerSetting;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 核验头像上传，上传后的文件由核验服务器的 /file/Authen/ 提供
 */
public class NetWorkForUpload {

    /**
     * The base URL goes through ServerSetting.apply before use; Retrofit requires it to end with a
     * slash so that relative paths join after it.
     */
    private static final String VERIFY_HOST = ServerSetting.apply("http://203.0.113.10:82/");

    private static VerifyUploadFileApi verifyUploadFileApi;

    public interface VerifyUploadFileApi {
        @Multipart
        @POST("api/Authen/UploadImg")
        Observable<VUpload> verifyUploadFileApi(@Part MultipartBody.Part file);
    }

    public static VerifyUploadFileApi getVerifyUploadFileApi() {
        // Built once and then reused, so later calls share the same converter and call-adapter
        // setup.
        if (verifyUploadFileApi == null) {
            verifyUploadFileApi = new Retrofit.Builder()
                    .baseUrl(VERIFY_HOST)
                    .addConverterFactory(RxGsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(VerifyUploadFileApi.class);
        }
        return verifyUploadFileApi;
    }
}
