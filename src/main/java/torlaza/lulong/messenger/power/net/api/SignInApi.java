/*
 * Posts a token and a Point value to Method=SignIn, and emits the parsed SignIn reply.
 */
package torlaza.lulong.messenger.power.net.api;

import torlaza.lulong.messenger.power.bean.SignIn;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SignInApi {
    @FormUrlEncoded
    @POST("api/Interface?Method=SignIn")
    Observable<SignIn> signInApi(@Field("Token") String token, @Field("Point") String Point);
}
