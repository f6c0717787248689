/*
 * Posts the token alone to Method=GetPoliceUserList, and emits the reply parsed as Police.
 */
package torlaza.lulong.messenger.power.net.api;

import torlaza.lulong.messenger.power.bean.Police;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PoliceListApi {
    @FormUrlEncoded
    @POST("api/Interface?Method=GetPoliceUserList")
    Observable<Police> getPoliceUserListApi(@Field("Token") String token);
}
