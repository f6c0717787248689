/*
 * Sends token, Index, PageSize and Status as string form fields to Method=GetMessageListByStatus,
 * and yields the reply parsed as Message.
 */
package torlaza.lulong.messenger.power.net.api;

import torlaza.lulong.messenger.power.bean.Message;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MessageListApi {
    @FormUrlEncoded
    @POST("api/Interface?Method=GetMessageListByStatus")
    Observable<Message> messageListApi(@Field("Token") String token, @Field("Index") String index,
                                       @Field("PageSize") String PageSize, @Field("Status") String Status);
}
