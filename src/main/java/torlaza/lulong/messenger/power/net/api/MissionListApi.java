/*
 * Requests one page of missions for a Type through Method=GetMissionListByType. Index and PageSize
 * go as strings, and the reply parses into Mission.
 */
package torlaza.lulong.messenger.power.net.api;

import torlaza.lulong.messenger.power.bean.Mission;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MissionListApi {
    @FormUrlEncoded
    @POST("api/Interface?Method=GetMissionListByType")
    Observable<Mission> missionListApi(@Field("Token") String token, @Field("Type") String Type,
                                       @Field("Index") String Index, @Field("PageSize") String PageSize);
}
