/*
 * Sends token, Index, PageSize and Status form fields to Method=GetMyReportList, and emits the
 * reply parsed as Report.
 */
package torlaza.lulong.messenger.power.net.api;

import torlaza.lulong.messenger.power.bean.Report;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ReportListApi {
    @FormUrlEncoded
    @POST("api/Interface?Method=GetMyReportList")
    Observable<Report> reportListApi(@Field("Token") String token, @Field("Index") String Index,
                                     @Field("PageSize") String PageSize, @Field("Status") String Status);
}
