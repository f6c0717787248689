/*
 * Fetches a page of news for a Type through Method=GetNewsListByType. It passes Index and PageSize
 * as strings and emits News.
 */
package torlaza.lulong.messenger.power.net.api;

import torlaza.lulong.messenger.power.bean.News;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NewsListApi {
    @FormUrlEncoded
    @POST("api/Interface?Method=GetNewsListByType")
    Observable<News> newsListApi(@Field("Token") String token, @Field("Type") String Type,
                                 @Field("Index") String Index, @Field("PageSize") String PageSize);
}
