/*
 * Sends the token and the old and new passwords as form fields to Method=ChangePassword, and emits
 * the ChangePassword reply.
 */
package torlaza.lulong.messenger.power.net.api;

import torlaza.lulong.messenger.power.bean.ChangePassword;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ChangePasswordApi {
    /**
     * The path is relative, so Retrofit resolves it against the base URL given to its builder.
     */
    @FormUrlEncoded
    @POST("api/Interface?Method=ChangePassword")
    Observable<ChangePassword> changePasswordApi(@Field("Token") String token, @Field("OldPassword") String OldPassword,
                                                 @Field("NewPassword") String NewPassword);
}
