/*
 * Hands out Retrofit service proxies for the server's REST API, one per endpoint interface, all
 * aimed at the same base URL. Each public getter builds a Retrofit instance on its first call,
 * stores the proxy from retrofit.create in its own static field, and returns that cached proxy on
 * later calls. All instances share one converter factory from RxGsonConverterFactory and one
 * RxJava 2 call adapter factory, so endpoint methods can return RxJava 2 types and every body goes
 * through the same conversion. The user-info getter alone uses a client from generateLogging,
 * which carries a logging interceptor; every other getter uses the plain shared client.
 */
package torlaza.lulong.messenger.power.net;

import android.util.Log;

import torlaza.lulong.messenger.power.net.api.BindPoliceApi;
import torlaza.lulong.messenger.power.net.api.ChangeMessageStateApi;
import torlaza.lulong.messenger.power.net.api.ChangePasswordApi;
import torlaza.lulong.messenger.power.net.api.CommentApi;
import torlaza.lulong.messenger.power.net.api.CommentListApi;
import torlaza.lulong.messenger.power.net.api.ForgetPasswordApi;
import torlaza.lulong.messenger.power.net.api.HomeNewsApi;
import torlaza.lulong.messenger.power.net.api.HotLineApi;
import torlaza.lulong.messenger.power.net.api.LoginApi;
import torlaza.lulong.messenger.power.net.api.MessageListApi;
import torlaza.lulong.messenger.power.net.api.MissionListApi;
import torlaza.lulong.messenger.power.net.api.MyMissionListApi;
import torlaza.lulong.messenger.power.net.api.NewsListApi;
import torlaza.lulong.messenger.power.net.api.PatrolHistoryApi;
import torlaza.lulong.messenger.power.net.api.PointsApi;
import torlaza.lulong.messenger.power.net.api.PointsHistoryApi;
import torlaza.lulong.messenger.power.net.api.PoliceListApi;
import torlaza.lulong.messenger.power.net.api.PoliceStationListApi;
import torlaza.lulong.messenger.power.net.api.RegisterApi;
import torlaza.lulong.messenger.power.net.api.ReportListApi;
import torlaza.lulong.messenger.power.net.api.RewardHistoryApi;
import torlaza.lulong.messenger.power.net.api.SignInApi;
import torlaza.lulong.messenger.power.net.api.StatisticsApi;
import torlaza.lulong.messenger.power.net.api.SubmitCheckPointApi;
import torlaza.lulong.messenger.power.net.api.UpdateUserInfoApi;
import torlaza.lulong.messenger.power.net.api.UploadIdeaApi;
import torlaza.lulong.messenger.power.net.api.UploadIllegalApi;
import torlaza.lulong.messenger.power.net.api.UploadImageApi;
import torlaza.lulong.messenger.power.net.api.UploadVideoApi;
import torlaza.lulong.messenger.power.net.api.UserInfoApi;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class NetWork {
    /**
     * Base URL for every Retrofit instance here, taken from whatever ServerSetting.apply returns
     * for the literal address; Retrofit's builder throws if the URL's path does not end in "/", so
     * the result must keep the slash after api, and relative endpoint paths resolve against it.
     */
    private static final String POLICE_HOST = ServerSetting.apply("http://203.0.113.10:7040/api/");

    /**
     * Default client with no interceptors or custom timeouts, used by every getter except
     * getUserInfoApi, so all those services share one connection pool and dispatcher.
     */
    private static OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .build();
    /**
     * Builder derived from okHttpClient, so clients built from it share that client's connection
     * pool and dispatcher; only generateLogging uses it.
     */
    private static OkHttpClient.Builder builder = okHttpClient.newBuilder();
    /**
     * Created once and reused by every Retrofit instance below, each of which registers only this
     * converter factory.
     */
    private static Converter.Factory gsonConverterFactory = RxGsonConverterFactory.create();
    /**
     * Lets service interfaces declare RxJava 2 return types; create() with no scheduler makes each
     * call run synchronously on whatever thread subscribes, so callers pick threads with
     * subscribeOn.
     */
    private static CallAdapter.Factory rxJavaCallAdapterFactory = RxJava2CallAdapterFactory.create();


    /**
     * Cached proxies, one per interface; each stays null until its getter first runs and is never
     * cleared by this class afterwards.
     */
    private static LoginApi loginApi;
    private static SignInApi signInApi;
    private static StatisticsApi statisticsApi;
    private static NewsListApi newsListApi;
    private static SubmitCheckPointApi checkPointApi;
    private static MissionListApi missionListApi;
    private static ReportListApi reportListApi;
    private static UploadImageApi uploadImageApi;
    private static UploadVideoApi uploadVideoApi;
    private static UploadIllegalApi uploadIllegalApi;
    private static RegisterApi registerApi;
    private static ForgetPasswordApi forgetPasswordApi;
    private static HomeNewsApi homeNewsApi;
    private static PointsApi pointsApi;
    private static UserInfoApi userInfoApi;
    private static UploadIdeaApi uploadIdeaApi;
    private static ChangePasswordApi changePasswordApi;
    private static HotLineApi hotLineApi;
    private static UpdateUserInfoApi updateUserInfoApi;
    private static PointsHistoryApi pointsHistoryApi;
    private static RewardHistoryApi rewardHistoryApi;
    private static MessageListApi messageListApi;
    private static CommentApi commentApi;
    private static CommentListApi commentListApi;
    private static PoliceStationListApi policeStationApi;
    private static MyMissionListApi myMissionListApi;
    private static PatrolHistoryApi patrolHistoryApi;
    private static ChangeMessageStateApi changeMessageStateApi;
    private static PoliceListApi policeListApi;
    private static BindPoliceApi bindPoliceApi;


    /**
     * Lazy pattern followed by every getter below: when the field is null, build a Retrofit from
     * the shared client, base URL and factories, create the proxy and store it; later calls skip
     * the build and return the same object.
     */
    public static SignInApi getSignInApi() {
        if (signInApi == null) {
            // A fresh Retrofit is built for each interface and dropped after create; only the
            // proxy is kept.
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(POLICE_HOST)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            // retrofit.create checks that SignInApi is an interface and returns a dynamic proxy;
            // each annotated method is parsed on its first invocation, so annotation errors
            // surface at call time rather than here.
            signInApi = retrofit.create(SignInApi.class);
        }
        return signInApi;
    }

    /**
     * After the first call this returns the same MissionListApi proxy every time, and its requests
     * go through okHttpClient without logging.
     */
    public static MissionListApi getMissionListApi() {
        if (missionListApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(POLICE_HOST)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            missionListApi = retrofit.create(MissionListApi.class);
        }
        return missionListApi;
    }

    /**
     * The cache field is checkPointApi, not a name matching the interface, so searching for the
     * interface name alone won't find it.
     */
    public static SubmitCheckPointApi getSubmitCheckPointApi() {
        if (checkPointApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(POLICE_HOST)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            checkPointApi = retrofit.create(SubmitCheckPointApi.class);
        }
        return checkPointApi;
    }

    /**
     * Login requests use the plain client, so this class's logging interceptor never sees them.
     */
    public static LoginApi getLoginApi() {
        if (loginApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(POLICE_HOST)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            loginApi = retrofit.create(LoginApi.class);
        }
        return loginApi;
    }

    /**
     * Reads the same static host and factories as every other getter, so changing POLICE_HOST or a
     * factory changes this service too.
     */
    public static StatisticsApi getStatisticsApi() {
        if (statisticsApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(POLICE_HOST)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            statisticsApi = retrofit.create(StatisticsApi.class);
        }
        return statisticsApi;
    }

    /**
     * The first call pays for building Retrofit; later calls cost a null check and a field read.
     */
    public static NewsListApi getNewsListApi() {
        if (newsListApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(POLICE_HOST)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            newsListApi = retrofit.create(NewsListApi.class);
        }
        return newsListApi;
    }

    /**
     * Registration uses the plain client and the shared converter, like the getters above.
     */
    public static RegisterApi getRegisterApi() {
        if(registerApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(POLICE_HOST)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            registerApi = retrofit.create(RegisterApi.class);
        }
        return registerApi;
    }

    /**
     * Upload requests go through okHttpClient, which sets no timeouts of its own, so OkHttp's
     * default timeouts apply to them.
     */
    public static UploadIllegalApi getUploadIllegalApi() {
        if (uploadIllegalApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(POLICE_HOST)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            uploadIllegalApi = retrofit.create(UploadIllegalApi.class);
        }
        return uploadIllegalApi;
    }

    /**
     * Image uploads share the client and its timeouts with the JSON endpoints; no upload-specific
     * client exists in this class.
     */
    public static UploadImageApi getUploadImageApi() {
        if (uploadImageApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(POLICE_HOST)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            uploadImageApi = retrofit.create(UploadImageApi.class);
        }
        return uploadImageApi;
    }

    /**
     * Video uploads likewise go through okHttpClient, so OkHttp's default timeouts apply to them
     * as well.
     */
    public static UploadVideoApi getUploadVideoApi() {
        if (uploadVideoApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(POLICE_HOST)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            uploadVideoApi = retrofit.create(UploadVideoApi.class);
        }
        return uploadVideoApi;
    }

    /**
     * Proxy created once, on the first request for the report list, then reused.
     */
    public static ReportListApi getReportListApi() {
        if (reportListApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(POLICE_HOST)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            reportListApi = retrofit.create(ReportListApi.class);
        }
        return reportListApi;
    }

    /**
     * Uses the plain client, so the password-reset exchange is not logged here.
     */
    public static ForgetPasswordApi getForgetPasswordApi() {
        if (forgetPasswordApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(POLICE_HOST)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            forgetPasswordApi = retrofit.create(ForgetPasswordApi.class);
        }
        return forgetPasswordApi;
    }

    /**
     * Home news uses its own proxy field, separate from newsListApi, though both share the same
     * host and client.
     */
    public static HomeNewsApi getHomeNewsApi() {
        if (homeNewsApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(POLICE_HOST)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            homeNewsApi = retrofit.create(HomeNewsApi.class);
        }
        return homeNewsApi;
    }

    /**
     * Cached in pointsApi; pointsHistoryApi is a separate proxy with its own lazy build.
     */
    public static PointsApi getPointsApi() {
        if (pointsApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(POLICE_HOST)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            pointsApi = retrofit.create(PointsApi.class);
        }
        return pointsApi;
    }

    /**
     * The only getter that passes generateLogging() instead of okHttpClient; that runs only while
     * userInfoApi is null, so one logging client is built per cached proxy, using whatever level
     * holds at that moment.
     */
    public static UserInfoApi getUserInfoApi() {
        if(userInfoApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(generateLogging())
                    .baseUrl(POLICE_HOST)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            // Once stored, later calls reuse this proxy and its logging client; changing level
            // afterwards has no effect on it.
            userInfoApi = retrofit.create(UserInfoApi.class);
        }
        return userInfoApi;
    }

    /**
     * Same lazy build with the plain client; the proxy is cached in uploadIdeaApi.
     */
    public static UploadIdeaApi getUploadIdeaApi() {
        if (uploadIdeaApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(POLICE_HOST)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            uploadIdeaApi = retrofit.create(UploadIdeaApi.class);
        }
        return uploadIdeaApi;
    }

    /**
     * Password changes use the plain client, so no request bodies are logged by this class.
     */
    public static ChangePasswordApi getChangePasswordApi() {
        if(changePasswordApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(POLICE_HOST)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            changePasswordApi = retrofit.create(ChangePasswordApi.class);
        }
        return changePasswordApi;
    }

    /**
     * Cached in hotLineApi on first call; the Retrofit built here is discarded after create.
     */
    public static HotLineApi getHotLineApi() {
        if (hotLineApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(POLICE_HOST)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            hotLineApi = retrofit.create(HotLineApi.class);
        }
        return hotLineApi;
    }

    /**
     * Updates go through the plain client; the logging client built for getUserInfoApi is not
     * shared with this service.
     */
    public static UpdateUserInfoApi getUpdateUserInfoApi() {
        if (updateUserInfoApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(POLICE_HOST)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            updateUserInfoApi = retrofit.create(UpdateUserInfoApi.class);
        }
        return updateUserInfoApi;
    }

    /**
     * Separate proxy from pointsApi even though both hit the same host; each has its own null
     * check.
     */
    public static PointsHistoryApi getPointsHistoryApi() {
        if (pointsHistoryApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(POLICE_HOST)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            pointsHistoryApi = retrofit.create(PointsHistoryApi.class);
        }
        return pointsHistoryApi;
    }

    /**
     * Same lazy build; reward history has its own field, independent of the points services.
     */
    public static RewardHistoryApi getRewardHistoryApi() {
        if (rewardHistoryApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(POLICE_HOST)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            rewardHistoryApi = retrofit.create(RewardHistoryApi.class);
        }
        return rewardHistoryApi;
    }

    /**
     * Message list and message state changes (getChangeMessageStateApi) use separate proxies over
     * the same client.
     */
    public static MessageListApi getMessageListApi() {
        if (messageListApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(POLICE_HOST)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            messageListApi = retrofit.create(MessageListApi.class);
        }
        return messageListApi;
    }

    /**
     * Posting comments and listing them (getCommentListApi) each get their own proxy.
     */
    public static CommentApi getCommentApi() {
        if (commentApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(POLICE_HOST)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            commentApi = retrofit.create(CommentApi.class);
        }
        return commentApi;
    }

    /**
     * Proxy is cached in commentListApi after the first call.
     */
    public static CommentListApi getCommentListApi() {
        if (commentListApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(POLICE_HOST)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            commentListApi = retrofit.create(CommentListApi.class);
        }
        return commentListApi;
    }

    /**
     * Getter, field and interface use three different names: getPoliceStationApi, policeStationApi
     * and PoliceStationListApi.
     */
    public static PoliceStationListApi getPoliceStationApi() {
        if (policeStationApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(POLICE_HOST)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            policeStationApi = retrofit.create(PoliceStationListApi.class);
        }
        return policeStationApi;
    }

    /**
     * Cached separately from missionListApi, although both are built the same way.
     */
    public static MyMissionListApi getMyMissionListApi() {
        if (myMissionListApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(POLICE_HOST)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            myMissionListApi = retrofit.create(MyMissionListApi.class);
        }
        return myMissionListApi;
    }

    /**
     * Same lazy pattern; the Retrofit instance is built only on the first request for patrol
     * history.
     */
    public static PatrolHistoryApi getPatrolHistoryApi() {
        if (patrolHistoryApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(POLICE_HOST)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            patrolHistoryApi = retrofit.create(PatrolHistoryApi.class);
        }
        return patrolHistoryApi;
    }

    /**
     * Cached in changeMessageStateApi; shares okHttpClient with the message list service.
     */
    public static ChangeMessageStateApi getChangeMessageStateApi() {
        if (changeMessageStateApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(POLICE_HOST)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            changeMessageStateApi = retrofit.create(ChangeMessageStateApi.class);
        }
        return changeMessageStateApi;
    }

    /**
     * Police list proxy, built once with the plain client.
     */
    public static PoliceListApi getPoliceListApi() {
        if (policeListApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(POLICE_HOST)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            policeListApi = retrofit.create(PoliceListApi.class);
        }
        return policeListApi;
    }

    /**
     * Named without the get prefix and identical to its field's name, which Java allows because
     * fields and methods live in separate namespaces.
     */
    public static BindPoliceApi bindPoliceApi() {
        if (bindPoliceApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(POLICE_HOST)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .build();
            bindPoliceApi = retrofit.create(BindPoliceApi.class);
        }
        return bindPoliceApi;
    }

    /**
     * Read only by generateLogging; at NONE the interceptor passes traffic through without calling
     * its logger, so raising it, for example to BODY, must happen before the first getUserInfoApi
     * call.
     */
    private static HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;//log等级

    /**
     * One shared interceptor, created when the class initializes, before any getter can run, so
     * generateLogging never finds it null; its logger writes at error priority, so these lines
     * show even under an error-only Logcat filter.
     */
    private static HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
            Log.e("logging", "message:" + message);
        }
    });

    // 日志等级的指定
    private static OkHttpClient generateLogging() {
        // Copies the current level onto the shared interceptor each time this runs.
        interceptor.setLevel(level);
        // The builder keeps every interceptor added to it, so each call here adds one more copy to
        // every client built afterwards.
        return builder.addInterceptor(interceptor).build();
    }
}
