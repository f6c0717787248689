/*
 * Uploads one file as a multipart body to api/UploadImg and emits Upload. Token and FileType
 * travel as HTTP headers rather than form fields.
 */
package torlaza.lulong.messenger.power.net.api;

import torlaza.lulong.messenger.power.bean.Upload;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadImageApi {
    @Multipart
    @POST("api/UploadImg")
    Observable<Upload> uploadImageApi(@Header("Token") String Token, @Header("FileType") String FileType,
                                      @Part MultipartBody.Part file);
}
