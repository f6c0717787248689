/*
 * A Retrofit interface for the SOAP web service. Each method POSTs a string body to
 * WebService.asmx with a text/xml header and puts the operation name in the op query parameter.
 * Callers build the body with Node.getRequestParams using the same operation name. The reply comes
 * back through an RxJava Observable as the declared bean. The request is sent only when the
 * Observable is subscribed, and each new subscription sends it again.
 */
package torlaza.lulong.messenger.power.electromobile.net;

import torlaza.lulong.messenger.power.bean.AddVerifyRecord;
import torlaza.lulong.messenger.power.bean.CancelOrder;
import torlaza.lulong.messenger.power.bean.CreateOrder;
import torlaza.lulong.messenger.power.bean.PayMoney;
import torlaza.lulong.messenger.power.bean.VOrder;
import torlaza.lulong.messenger.power.bean.VerifyRecord;
import torlaza.lulong.messenger.power.bean.WXPayParam;
import torlaza.lulong.messenger.power.electromobile.bean.AccountData;
import torlaza.lulong.messenger.power.electromobile.bean.AccountExist;
import torlaza.lulong.messenger.power.electromobile.bean.AlarmData;
import torlaza.lulong.messenger.power.electromobile.bean.AlarmRecord;
import torlaza.lulong.messenger.power.electromobile.bean.Assurance;
import torlaza.lulong.messenger.power.electromobile.bean.Bind;
import torlaza.lulong.messenger.power.electromobile.bean.DefaultSetting;
import torlaza.lulong.messenger.power.electromobile.bean.DefaultVehicle;
import torlaza.lulong.messenger.power.electromobile.bean.DrivingData;
import torlaza.lulong.messenger.power.electromobile.bean.ElectroLogin;
import torlaza.lulong.messenger.power.electromobile.bean.FilingInfo;
import torlaza.lulong.messenger.power.electromobile.bean.FilingVehicleByFilingId;
import torlaza.lulong.messenger.power.electromobile.bean.Gpush;
import torlaza.lulong.messenger.power.electromobile.bean.LossRecord;
import torlaza.lulong.messenger.power.electromobile.bean.OutletsList;
import torlaza.lulong.messenger.power.electromobile.bean.OwnerInfo;
import torlaza.lulong.messenger.power.electromobile.bean.ProxyRegistedRecord;
import torlaza.lulong.messenger.power.electromobile.bean.ProxyRegistedRecordDetail;
import torlaza.lulong.messenger.power.electromobile.bean.Setting;
import torlaza.lulong.messenger.power.electromobile.bean.Upload;
import torlaza.lulong.messenger.power.electromobile.bean.User;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleByRandomCode;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleFilingInfo;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleInfo;
import torlaza.lulong.messenger.power.electromobile.bean.VehiclePosition;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleProperty;
import torlaza.lulong.messenger.power.electromobile.bean.Weather;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * web 服务接口：第一个参数是服务方法名，第二个是 Node.getRequestParams 生成的 SOAP 请求。
 * 返回的 SOAP 应答由 RxGsonResponseBodyConverterForWS 取出其中的 JSON 解析。
 */
public interface ServiceStore {

    /**
     * Every method sends this header, so the server reads each body as SOAP XML encoded in UTF-8.
     */
    String SOAP = "Content-Type: text/xml; charset=utf-8";

    /**
     * A relative path resolved against the Retrofit base URL, so every call reaches one endpoint
     * and differs only by op and body.
     */
    String PATH = "WebService.asmx";

    /**
     * Pass in op the same operation name that was given to Node.getRequestParams, since both the
     * URL and the SOAP element name the operation.
     */
    @Headers(SOAP)
    @POST(PATH)
    Observable<AddVerifyRecord> addAuthenticationRecordEnd(@Query("op") String op, @Body String request);

    /**
     * Shares AddVerifyRecord as its reply type with addAuthenticationRecordEnd, and only op and
     * the body tell the two calls apart.
     */
    @Headers(SOAP)
    @POST(PATH)
    Observable<AddVerifyRecord> addAuthenticationRecordStart(@Query("op") String op, @Body String request);

    @Headers(SOAP)
    @POST(PATH)
    Observable<Bind> bindingVehicle(@Query("op") String op, @Body String request);

    /**
     * Returns the same VehicleInfo shape as exchangevehicleList and vehicleList, so one parsing
     * path serves all three lists.
     */
    @Headers(SOAP)
    @POST(PATH)
    Observable<VehicleInfo> canReportLossVehicleList(@Query("op") String op, @Body String request);

    @Headers(SOAP)
    @POST(PATH)
    Observable<CancelOrder> cancelOrder(@Query("op") String op, @Body String request);

    @Headers(SOAP)
    @POST(PATH)
    Observable<CreateOrder> createOrder(@Query("op") String op, @Body String request);

    /**
     * FilingInfo holds only Code and Msg, so any other data in this reply is not kept.
     */
    @Headers(SOAP)
    @POST(PATH)
    Observable<FilingInfo> deleteVehicle(@Query("op") String op, @Body String request);

    @Headers(SOAP)
    @POST(PATH)
    Observable<VehicleInfo> exchangevehicleList(@Query("op") String op, @Body String request);

    /**
     * Returns the same status-only reply as deleteVehicle.
     */
    @Headers(SOAP)
    @POST(PATH)
    Observable<FilingInfo> filingVehicleChip(@Query("op") String op, @Body String request);

    /**
     * Parsed into the same FilingVehicleByFilingId type as getFilingVehicleByFilingId.
     */
    @Headers(SOAP)
    @POST(PATH)
    Observable<FilingVehicleByFilingId> filingVehicleFullFromInstall(@Query("op") String op, @Body String request);

    @Headers(SOAP)
    @POST(PATH)
    Observable<AlarmRecord> getAlarmMessageHistory(@Query("op") String op, @Body String request);

    @Headers(SOAP)
    @POST(PATH)
    Observable<Assurance> getAssurance(@Query("op") String op, @Body String request);

    @Headers(SOAP)
    @POST(PATH)
    Observable<OutletsList> getDepList(@Query("op") String op, @Body String request);

    @Headers(SOAP)
    @POST(PATH)
    Observable<VehicleFilingInfo> getFilingVehicle(@Query("op") String op, @Body String request);

    @Headers(SOAP)
    @POST(PATH)
    Observable<FilingVehicleByFilingId> getFilingVehicleByFilingId(@Query("op") String op, @Body String request);

    @Headers(SOAP)
    @POST(PATH)
    Observable<VehicleByRandomCode> getFilingVehicleByRandomCode(@Query("op") String op, @Body String request);

    @Headers(SOAP)
    @POST(PATH)
    Observable<ProxyRegistedRecord> getFilingVehicleListFromDepAndOutlets(@Query("op") String op, @Body String request);

    @Headers(SOAP)
    @POST(PATH)
    Observable<LossRecord> getReportLossList(@Query("op") String op, @Body String request);

    @Headers(SOAP)
    @POST(PATH)
    Observable<AccountData> getUserIdByPhone(@Query("op") String op, @Body String request);

    @Headers(SOAP)
    @POST(PATH)
    Observable<OwnerInfo> getUserOwnerInfo(@Query("op") String op, @Body String request);

    /**
     * getVBrand, getVColor and getVType share VehicleProperty as their reply type.
     */
    @Headers(SOAP)
    @POST(PATH)
    Observable<VehicleProperty> getVBrand(@Query("op") String op, @Body String request);

    @Headers(SOAP)
    @POST(PATH)
    Observable<VehicleProperty> getVColor(@Query("op") String op, @Body String request);

    @Headers(SOAP)
    @POST(PATH)
    Observable<VOrder> getVOrder(@Query("op") String op, @Body String request);

    @Headers(SOAP)
    @POST(PATH)
    Observable<VehicleProperty> getVType(@Query("op") String op, @Body String request);

    @Headers(SOAP)
    @POST(PATH)
    Observable<DefaultVehicle> getVehicleCodeAndPosition(@Query("op") String op, @Body String request);

    @Headers(SOAP)
    @POST(PATH)
    Observable<ProxyRegistedRecordDetail> getVehicleFiling(@Query("op") String op, @Body String request);

    @Headers(SOAP)
    @POST(PATH)
    Observable<Setting> getVehiclelAlarmSetting(@Query("op") String op, @Body String request);

    @Headers(SOAP)
    @POST(PATH)
    Observable<AlarmData> getVehiclelAlarmStatistics(@Query("op") String op, @Body String request);

    @Headers(SOAP)
    @POST(PATH)
    Observable<DrivingData> getVehiclelTraveStatistics(@Query("op") String op, @Body String request);

    @Headers(SOAP)
    @POST(PATH)
    Observable<VerifyRecord> getVerifyRecord(@Query("op") String op, @Body String request);

    /**
     * The reply types for the pay, order and verify-record calls come from the power.bean package
     * rather than electromobile.bean.
     */
    @Headers(SOAP)
    @POST(PATH)
    Observable<PayMoney> getWXMoney(@Query("op") String op, @Body String request);

    @Headers(SOAP)
    @POST(PATH)
    Observable<WXPayParam> getWXParam(@Query("op") String op, @Body String request);

    /**
     * The reply fills Weather.Data with the user id and with today's and tomorrow's WeatherData
     * values.
     */
    @Headers(SOAP)
    @POST(PATH)
    Observable<Weather> getWeatherNow(@Query("op") String op, @Body String request);

    /**
     * The reply is ElectroLogin, which carries a Token as well as Code, Msg and the account Data.
     */
    @Headers(SOAP)
    @POST(PATH)
    Observable<ElectroLogin> homeLogin(@Query("op") String op, @Body String request);

    @Headers(SOAP)
    @POST(PATH)
    Observable<AccountExist> isExistUserByPhone(@Query("op") String op, @Body String request);

    /**
     * login and logout both parse into User.
     */
    @Headers(SOAP)
    @POST(PATH)
    Observable<User> login(@Query("op") String op, @Body String request);

    @Headers(SOAP)
    @POST(PATH)
    Observable<User> logout(@Query("op") String op, @Body String request);

    /**
     * register and registerV2 declare Weather as their reply, so only the fields that match
     * Weather's names are filled.
     */
    @Headers(SOAP)
    @POST(PATH)
    Observable<Weather> register(@Query("op") String op, @Body String request);

    @Headers(SOAP)
    @POST(PATH)
    Observable<Weather> registerV2(@Query("op") String op, @Body String request);

    /**
     * Another status-only FilingInfo reply, like setVehiclelAlarmSetting and upDataUserOwnerInfo.
     */
    @Headers(SOAP)
    @POST(PATH)
    Observable<FilingInfo> reportLoss(@Query("op") String op, @Body String request);

    /**
     * Parsed into DefaultSetting, while getVehicleCodeAndPosition parses into the separate
     * DefaultVehicle type.
     */
    @Headers(SOAP)
    @POST(PATH)
    Observable<DefaultSetting> setDefaultVehicle(@Query("op") String op, @Body String request);

    @Headers(SOAP)
    @POST(PATH)
    Observable<FilingInfo> setVehiclelAlarmSetting(@Query("op") String op, @Body String request);

    @Headers(SOAP)
    @POST(PATH)
    Observable<FilingInfo> upDataUserOwnerInfo(@Query("op") String op, @Body String request);

    @Headers(SOAP)
    @POST(PATH)
    Observable<Gpush> updateRegistrationId(@Query("op") String op, @Body String request);

    /**
     * The whole upload travels inside the string body, as it does for every other call here.
     */
    @Headers(SOAP)
    @POST(PATH)
    Observable<Upload> upload(@Query("op") String op, @Body String request);

    @Headers(SOAP)
    @POST(PATH)
    Observable<VehicleInfo> vehicleList(@Query("op") String op, @Body String request);

    @Headers(SOAP)
    @POST(PATH)
    Observable<VehiclePosition> vehiclePosition(@Query("op") String op, @Body String request);
}
