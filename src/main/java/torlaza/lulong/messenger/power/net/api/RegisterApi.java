/*
 * Registers with a user name and password only, with no token, via Method=Registered. It emits the
 * same User type as LoginApi.
 */
package torlaza.lulong.messenger.power.net.api;

import torlaza.lulong.messenger.power.bean.User;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RegisterApi {
    @FormUrlEncoded
    @POST("api/Interface?Method=Registered")
    Observable<User> registerApi(@Field("UserName") String userName, @Field("Password") String password);
}
