/*
 * Has the same shape as UploadImageApi but posts to api/UploadVideo. The token and FileType ride
 * in request headers, and the single MultipartBody.Part carries the file.
 */
package torlaza.lulong.messenger.power.net.api;

import torlaza.lulong.messenger.power.bean.Upload;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadVideoApi {
    @Multipart
    @POST("api/UploadVideo")
    Observable<Upload> uploadVideoApi(@Header("Token") String Token, @Header("FileType") String FileType,
                                      @Part MultipartBody.Part file);
}
