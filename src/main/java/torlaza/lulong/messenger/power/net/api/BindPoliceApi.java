/*
 * Declares a Retrofit call that posts a token and a police user ID as form fields. The Method
 * query parameter selects BindingPoliceUser on the shared api/Interface path.
 */
package torlaza.lulong.messenger.power.net.api;

import torlaza.lulong.messenger.power.bean.BindPolice;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BindPoliceApi {
    @FormUrlEncoded
    @POST("api/Interface?Method=BindingPoliceUser")
    Observable<BindPolice> bindingPoliceUserApi(
            @Field("Token") String token, @Field("PoliceUserID") String policeUserID);
}
