/*
 * Submits token, Point, PointName and QRcodeMsg form fields to Method=SubmitCheckPointHistory, and
 * emits the reply parsed as CheckPoint.
 */
package torlaza.lulong.messenger.power.net.api;

import torlaza.lulong.messenger.power.bean.CheckPoint;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SubmitCheckPointApi {
    /**
     * QRcodeMsg is percent-encoded in the form body, so arbitrary text in it cannot break the
     * field layout.
     */
    @FormUrlEncoded
    @POST("api/Interface?Method=SubmitCheckPointHistory")
    Observable<CheckPoint> checkPointApi(@Field("Token") String token, @Field("Point") String Point,
                                         @Field("PointName") String PointName, @Field("QRcodeMsg") String QRcodeMsg);
}
