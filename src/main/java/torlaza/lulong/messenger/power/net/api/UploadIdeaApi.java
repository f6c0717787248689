/*
 * Posts Type, Title, TextContent, ImgIDs, VideoID and Token as form fields to
 * Method=SubmitUpload_Idea. The token comes last here, and the reply parses into UploadInfo.
 */
package torlaza.lulong.messenger.power.net.api;

import torlaza.lulong.messenger.power.bean.UploadInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UploadIdeaApi {
    /**
     * ImgIDs and VideoID are single strings, so the caller decides how several image IDs are
     * combined before the call.
     */
    @FormUrlEncoded
    @POST("api/Interface?Method=SubmitUpload_Idea")
    Observable<UploadInfo> uploadIdeaApi(@Field("Type") String Type, @Field("Title") String Title,
                                         @Field("TextContent") String TextContent, @Field("ImgIDs") String ImgIDs,
                                         @Field("VideoID") String VideoID, @Field("Token") String Token);
}
