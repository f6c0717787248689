/*
 * Fetches home-screen data over the network and passes each result to the view. Each of the four
 * methods builds a request from a NetWork API, applies the shared RxSchedulers transformer and the
 * view's bindToLife transformer, and then subscribes with a BaseObserver. That observer's
 * onSuccess forwards the parsed body to the matching show…Result method on mView. The calls share
 * no state, so they can run in any order or overlap. mView is dereferenced while each chain is
 * built, so the view must be attached before any call.
 */
package torlaza.lulong.messenger.power.mvp.home;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BaseObserver;
import torlaza.lulong.messenger.power.base.BasePresenter;
import torlaza.lulong.messenger.power.bean.CheckPoint;
import torlaza.lulong.messenger.power.bean.Message;
import torlaza.lulong.messenger.power.bean.SignIn;
import torlaza.lulong.messenger.power.bean.Statistics;
import torlaza.lulong.messenger.power.net.NetWork;
import torlaza.lulong.messenger.power.net.RxSchedulers;

public class HomePrenenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter{

    /**
     * Context handed to every BaseObserver this presenter creates; it is held for the presenter's
     * whole lifetime.
     */
    private Context mContext;
    public HomePrenenter(Context context){
        this.mContext = context;
    }

    @Override
    public void getStatistics(String token, String qType, String qValue) {
        // The token and both query strings go to the statistics API unchanged, and the Statistics
        // body arrives through showStatisticsResult.
        NetWork.getStatisticsApi()
                .statisticsApi(token,qType,qValue)
                .compose(RxSchedulers.<Statistics>applySchedulers())
                .compose(mView.<Statistics>bindToLife())
                .subscribe(new BaseObserver<Statistics>(mContext) {
                    @Override
                    public void onSuccess(Statistics data) {
                        mView.showStatisticsResult(data);
                    }
                });
    }

    @Override
    public void signIn(String token, String z1) {
        // The token and z1 are forwarded as given, and the SignIn body goes to showSignInResult.
        NetWork.getSignInApi()
                .signInApi(token,z1)
                .compose(RxSchedulers.<SignIn>applySchedulers())
                .compose(mView.<SignIn>bindToLife())
                .subscribe(new BaseObserver<SignIn>(mContext) {
                    @Override
                    public void onSuccess(SignIn data) {
                        mView.showSignInResult(data);
                    }
                });
    }

    @Override
    public void checkPoint(String token, String type, String latitude, String longitude) {
        // Latitude and longitude travel as strings, exactly as the caller formatted them.
        NetWork.getSubmitCheckPointApi()
                .checkPointApi(token,type,latitude,longitude)
                .compose(RxSchedulers.<CheckPoint>applySchedulers())
                .compose(mView.<CheckPoint>bindToLife())
                .subscribe(new BaseObserver<CheckPoint>(mContext) {
                    @Override
                    public void onSuccess(CheckPoint data) {
                        mView.showCheckPointResult(data);
                    }
                });
    }

    @Override
    public void getMessageByStatus(String token, String type, String pageSize, String status) {
        // pageSize and status are forwarded as strings, not numbers, and the whole Message
        // response is handed to showMessageResult.
        NetWork.getMessageListApi()
                .messageListApi(token,type,pageSize,status)
                .compose(RxSchedulers.<Message>applySchedulers())
                .compose(mView.<Message>bindToLife())
                .subscribe(new BaseObserver<Message>(mContext) {
                    @Override
                    public void onSuccess(Message data) {
                        mView.showMessageResult(data);
                    }
                });
    }
}
