/*
 * Posts only the token with Method=GetNavigation, and emits the reply parsed as HomeNews.
 */
package torlaza.lulong.messenger.power.net.api;

import torlaza.lulong.messenger.power.bean.HomeNews;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HomeNewsApi {
    @FormUrlEncoded
    @POST("api/Interface?Method=GetNavigation")
    Observable<HomeNews> getNavigationApi(@Field("Token") String token);
}
