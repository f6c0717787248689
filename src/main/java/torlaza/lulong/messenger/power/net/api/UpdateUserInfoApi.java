/*
 * Sends the token and seven profile fields to Method=UpdataUserInfo. It emits the result as
 * UserInfo, the type UserInfoApi also returns.
 */
package torlaza.lulong.messenger.power.net.api;

import torlaza.lulong.messenger.power.bean.UserInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UpdateUserInfoApi {
    /**
     * DateOfBirth goes as a plain string, so the caller chooses its format. A null argument leaves
     * that field out of the body.
     */
    @FormUrlEncoded
    @POST("api/Interface?Method=UpdataUserInfo")
    Observable<UserInfo> updateApi(@Field("Token") String token, @Field("RealName") String RealName,
                                   @Field("Sex") String Sex, @Field("Nation") String Nation,
                                   @Field("DateOfBirth") String DateOfBirth, @Field("IDNumber") String IDNumber,
                                   @Field("Address") String Address, @Field("Phone") String Phone);
}
