/*
 * Fetches one page of comments for a MainID through Method=GetCommentList. Index and PageSize are
 * typed as strings, so callers convert page numbers before calling.
 */
package torlaza.lulong.messenger.power.net.api;

import torlaza.lulong.messenger.power.bean.CommentList;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CommentListApi {
    @FormUrlEncoded
    @POST("api/Interface?Method=GetCommentList")
    Observable<CommentList> commentListApi(@Field("Token") String token, @Field("MainID") String MainID,
                                           @Field("Index") String Index, @Field("PageSize") String PageSize);
}
