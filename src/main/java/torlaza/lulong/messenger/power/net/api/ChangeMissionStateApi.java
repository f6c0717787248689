/*
 * Posts a token, MissionID and Status as form fields with Method=ChangeMyMissionStatus. The reply
 * is read into ChangePassword, the same bean that ChangePasswordApi uses.
 */
package torlaza.lulong.messenger.power.net.api;

import torlaza.lulong.messenger.power.bean.ChangePassword;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ChangeMissionStateApi {
    @FormUrlEncoded
    @POST("api/Interface?Method=ChangeMyMissionStatus")
    Observable<ChangePassword> changeMyMissionStatusApi(@Field("Token") String token, @Field("MissionID") String MissionID,
                                                        @Field("Status") String Status);
}
