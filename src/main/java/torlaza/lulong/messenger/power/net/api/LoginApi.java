/*
 * Logs in by sending UserName, Password, LoginFrom and IsCancellation as form fields. Unlike most
 * calls here it sends no token, and it emits a User.
 */
package torlaza.lulong.messenger.power.net.api;

import torlaza.lulong.messenger.power.bean.User;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginApi {

    @FormUrlEncoded
    @POST("api/Interface?Method=Login")
    Observable<User> loginApi(@Field("UserName") String userName, @Field("Password") String password,
                              @Field("LoginFrom") String loginFrom, @Field("IsCancellation") String IsCancellation);
}
