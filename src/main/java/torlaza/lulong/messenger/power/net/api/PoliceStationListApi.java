/*
 * Requests Method=GetPoliceStationList, sending the token and a District as form fields and
 * emitting PoliceStation.
 */
package torlaza.lulong.messenger.power.net.api;

import torlaza.lulong.messenger.power.bean.PoliceStation;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PoliceStationListApi {
    @FormUrlEncoded
    @POST("api/Interface?Method=GetPoliceStationList")
    Observable<PoliceStation> policeStationListApi(@Field("Token") String token, @Field("District") String District);
}
