/*
 * Submits a token, MainID, Type and TextContent as URL-encoded form fields to
 * Method=SubmitComment, and emits the parsed Comment.
 */
package torlaza.lulong.messenger.power.net.api;

import torlaza.lulong.messenger.power.bean.Comment;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CommentApi {
    /**
     * Form encoding percent-encodes TextContent in the body, so spaces and symbols in the text
     * arrive intact.
     */
    @FormUrlEncoded
    @POST("api/Interface?Method=SubmitComment")
    Observable<Comment> commentApi(@Field("Token") String token, @Field("MainID") String MainID,
                                   @Field("Type") String Type, @Field("TextContent") String TextContent);
}
