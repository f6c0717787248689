/*
 * Pages through history via Method=GetBonusHistory with token, Index and PageSize. It emits
 * PointsAndRewoards, exactly as PointsHistoryApi does for GetCountHistory.
 */
package torlaza.lulong.messenger.power.net.api;

import torlaza.lulong.messenger.power.bean.PointsAndRewoards;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RewardHistoryApi {
    @FormUrlEncoded
    @POST("api/Interface?Method=GetBonusHistory")
    Observable<PointsAndRewoards> rewardHistoryApi(@Field("Token") String token,
                                                   @Field("Index") String Index,
                                                   @Field("PageSize") String PageSize);
}
