/*
 * Posts a token and a message ID to api/Interface with Method=SetMessageHaveReadByID, and emits
 * the reply parsed as ChangeMessage.
 */
package torlaza.lulong.messenger.power.net.api;

import torlaza.lulong.messenger.power.bean.ChangeMessage;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ChangeMessageStateApi {
    /**
     * Retrofit leaves a form field out of the body when its argument is null.
     */
    @FormUrlEncoded
    @POST("api/Interface?Method=SetMessageHaveReadByID")
    Observable<ChangeMessage> changeMessageStatusApi(@Field("Token") String token, @Field("ID") String ID);
}
