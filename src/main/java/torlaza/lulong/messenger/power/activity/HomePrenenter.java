/*
 * Runs the home screen's four network requests. Each one takes an Observable from a different API
 * holder, moves it onto the schedulers from RxSchedulers, ties it to the view's lifecycle with
 * bindToLife and subscribes an observer. That observer's onSuccess passes the parsed result to the
 * matching HomeContract.View method. The stored Context goes only to those observers.
 */
package torlaza.lulong.messenger.power.activity;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BaseObserver;
import torlaza.lulong.messenger.power.base.BasePresenter;
import torlaza.lulong.messenger.power.bean.HomeNews;
import torlaza.lulong.messenger.power.bean.UserInfo;
import torlaza.lulong.messenger.power.electromobile.base.BaseObserverForWS;
import torlaza.lulong.messenger.power.electromobile.bean.ElectroLogin;
import torlaza.lulong.messenger.power.electromobile.net.NetWorkForWebService;
import torlaza.lulong.messenger.power.net.NetWork;
import torlaza.lulong.messenger.power.net.RxSchedulers;
import torlaza.lulong.messenger.power.wristbands.bean.WLogin;
import torlaza.lulong.messenger.power.wristbands.net.NetWorkForWristbands;

import okhttp3.RequestBody;

public class HomePrenenter extends BasePresenter<HomeContract.View> implements HomeContract
        .Presenter {
    private Context mContext;

    public HomePrenenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void userInfo(String user_id) {
        // Only onSuccess is overridden, so errors are handled by whatever BaseObserver does; the
        // view receives only successful responses, which may still carry a non-success code that
        // it checks itself.
        NetWork.getUserInfoApi().infoApi(user_id)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.<UserInfo>bindToLife())
                .subscribe(new BaseObserver<UserInfo>(mContext) {
                    @Override
                    public void onSuccess(UserInfo userResult) {
                        mView.showUserInfo(userResult);
                    }
                });
    }

    @Override
    public void getNews(String token) {
        NetWork.getHomeNewsApi().getNavigationApi(token)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.<HomeNews>bindToLife())
                .subscribe(new BaseObserver<HomeNews>(mContext) {
                    @Override
                    public void onSuccess(HomeNews newsResult) {
                        mView.showNewsResult(newsResult);
                    }
                });
    }

    @Override
    public void loginElectroMobile(String method, String params) {
        // The electric-vehicle login uses a web-service client instance and BaseObserverForWS
        // instead of the NetWork helpers, passing the method name and packed parameters straight
        // through.
        NetWorkForWebService.getInstance().mServiceStore.homeLogin(method, params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.<ElectroLogin>bindToLife())
                .subscribe(new BaseObserverForWS<ElectroLogin>(mContext) {
                    @Override
                    public void onSuccess(ElectroLogin electroLogin) {
                        mView.showElectroLogin(electroLogin);
                    }
                });
    }

    @Override
    public void loginWristbands(RequestBody body) {
        // The JSON body built by the activity is sent unchanged.
        NetWorkForWristbands.getLoginApi().loginApi(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.<WLogin>bindToLife())
                .subscribe(new BaseObserver<WLogin>(mContext) {
                    @Override
                    public void onSuccess(WLogin wLogin) {
                        mView.showWristbandsLogin(wLogin);
                    }
                });
    }
}
