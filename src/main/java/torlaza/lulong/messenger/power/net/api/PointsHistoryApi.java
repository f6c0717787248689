/*
 * Pages through history with Method=GetCountHistory. It shares its field set and PointsAndRewoards
 * reply type with RewardHistoryApi, which differs only in calling GetBonusHistory.
 */
package torlaza.lulong.messenger.power.net.api;

import torlaza.lulong.messenger.power.bean.PointsAndRewoards;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PointsHistoryApi {
    @FormUrlEncoded
    @POST("api/Interface?Method=GetCountHistory")
    Observable<PointsAndRewoards> pointsHistoryApi(@Field("Token") String token,
                                                   @Field("Index") String Index,
                                                   @Field("PageSize") String PageSize);
}
