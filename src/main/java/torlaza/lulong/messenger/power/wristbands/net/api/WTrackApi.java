/*
 * Declares the history call: a POST of a caller-built JSON body to /api/Location/History, answered
 * as an Observable of WTrack through the shared converter.
 */
package torlaza.lulong.messenger.power.wristbands.net.api;

import torlaza.lulong.messenger.power.wristbands.bean.WTrack;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface WTrackApi {


    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("/api/Location/History")
    Observable<WTrack> trackApi(@Body RequestBody trackParams);


}
