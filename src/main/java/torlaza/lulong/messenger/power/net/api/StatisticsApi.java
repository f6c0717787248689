/*
 * Requests Method=GetIndexStatistics, sending LoginType, Token and LoginForm as form fields and
 * emitting Statistics.
 */
package torlaza.lulong.messenger.power.net.api;

import torlaza.lulong.messenger.power.bean.Statistics;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface StatisticsApi {
    /**
     * The server matches form fields by name, so putting the token second here does not affect the
     * request.
     */
    @FormUrlEncoded
    @POST("api/Interface?Method=GetIndexStatistics")
    Observable<Statistics> statisticsApi(@Field("LoginType") String LoginType, @Field("Token") String token,
                                         @Field("LoginForm") String LoginForm);
}
