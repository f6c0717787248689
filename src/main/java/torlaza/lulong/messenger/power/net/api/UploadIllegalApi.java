/*
 * Posts nine form fields to Method=SubmitUploadReportIllegally, adding Point, PointName and
 * DiscoveryTime to the UploadIdeaApi field set. It emits the shared UploadInfo reply.
 */
package torlaza.lulong.messenger.power.net.api;

import torlaza.lulong.messenger.power.bean.UploadInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UploadIllegalApi {
    /**
     * DiscoveryTime and ImgIDs are plain strings, so their time format and any joining are up to
     * the caller. Null arguments drop their fields.
     */
    @FormUrlEncoded
    @POST("api/Interface?Method=SubmitUploadReportIllegally")
    Observable<UploadInfo> uploadIllegalApi(@Field("Type") String Type, @Field("Title") String Title,
                                            @Field("TextContent") String TextContent, @Field("Point") String Point,
                                            @Field("PointName") String PointName, @Field("DiscoveryTime") String DiscoveryTime,
                                            @Field("ImgIDs") String ImgIDs, @Field("VideoID") String VideoID,
                                            @Field("Token") String Token);
}
