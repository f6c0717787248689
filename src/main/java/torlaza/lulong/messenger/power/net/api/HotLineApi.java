/*
 * Requests Method=GetHotlineBook with a token and a Status value as form fields, and parses the
 * reply into HotLine.
 */
package torlaza.lulong.messenger.power.net.api;

import torlaza.lulong.messenger.power.bean.HotLine;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HotLineApi {
    @FormUrlEncoded
    @POST("api/Interface?Method=GetHotlineBook")
    Observable<HotLine> hotlineApi(@Field("Token") String token, @Field("Status") String status);
}
