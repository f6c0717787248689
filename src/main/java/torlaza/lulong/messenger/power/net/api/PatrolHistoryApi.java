/*
 * Sends token, Index and PageSize form fields to Method=GetDayCheckPointHistory, and emits the
 * reply parsed as PatrolHistory.
 */
package torlaza.lulong.messenger.power.net.api;

import torlaza.lulong.messenger.power.bean.PatrolHistory;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PatrolHistoryApi {
    /**
     * Passing null for Index or PageSize drops that field from the body instead of sending an
     * empty value.
     */
    @FormUrlEncoded
    @POST("api/Interface?Method=GetDayCheckPointHistory")
    Observable<PatrolHistory> patrolHistoryApi(@Field("Token") String token, @Field("Index") String Index,
                                               @Field("PageSize") String PageSize);
}
