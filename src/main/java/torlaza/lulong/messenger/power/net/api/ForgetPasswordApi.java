/*
 * Posts a token, a phone number and a new password as form fields to Method=ForgetPassword, and
 * emits the ForgetPassword reply.
 */
package torlaza.lulong.messenger.power.net.api;

import torlaza.lulong.messenger.power.bean.ForgetPassword;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ForgetPasswordApi {
    /**
     * Because of the form encoding, the new password travels in the request body rather than in
     * the URL.
     */
    @FormUrlEncoded
    @POST("api/Interface?Method=ForgetPassword")
    Observable<ForgetPassword> forgetPasswordApi(@Field("Token") String token, @Field("Phone") String Phone,
                                                 @Field("NewPassword") String NewPassword);
}
