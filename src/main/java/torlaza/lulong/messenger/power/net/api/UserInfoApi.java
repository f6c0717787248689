/*
 * Posts the token to Method=GetUserInfo, and emits the reply parsed as UserInfo.
 */
package torlaza.lulong.messenger.power.net.api;

import torlaza.lulong.messenger.power.bean.UserInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserInfoApi {
    @FormUrlEncoded
    @POST("api/Interface?Method=GetUserInfo")
    Observable<UserInfo> infoApi(@Field("Token") String token);
}
