/*
 * Posts just the token to Method=GetCountBonusStatistics, and emits the reply parsed as Points.
 */
package torlaza.lulong.messenger.power.net.api;

import torlaza.lulong.messenger.power.bean.Points;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PointsApi {
    @FormUrlEncoded
    @POST("api/Interface?Method=GetCountBonusStatistics")
    Observable<Points> pointsApi(@Field("Token") String token);
}
