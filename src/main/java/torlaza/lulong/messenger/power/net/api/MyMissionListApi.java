/*
 * Uses the same form fields as MissionListApi plus Status, sent to Method=GetMyMissionList. Both
 * interfaces name their method missionListApi and emit Mission.
 */
package torlaza.lulong.messenger.power.net.api;

import torlaza.lulong.messenger.power.bean.Mission;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MyMissionListApi {
    @FormUrlEncoded
    @POST("api/Interface?Method=GetMyMissionList")
    Observable<Mission> missionListApi(@Field("Token") String token, @Field("Type") String Type,
                                       @Field("Index") String Index, @Field("PageSize") String PageSize,
                                       @Field("Status") String Status);
}
