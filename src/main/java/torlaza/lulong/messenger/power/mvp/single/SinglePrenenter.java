/*
 * Fetches news and mission pages from the network for a SingleContract.View and hands each result
 * or failure back to it. Each request takes an Rx chain from the NetWork API, passes it through
 * RxSchedulers.applySchedulers and the view's bindToLife transformer, and subscribes a
 * BaseObserver built with the stored context. A success goes to the matching show...ListResult
 * callback. An error first reaches the base observer's handler and then showFaild, where the
 * fragments step their page counter back.
 */
package torlaza.lulong.messenger.power.mvp.single;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BaseObserver;
import torlaza.lulong.messenger.power.base.BasePresenter;
import torlaza.lulong.messenger.power.bean.Mission;
import torlaza.lulong.messenger.power.bean.News;
import torlaza.lulong.messenger.power.net.NetWork;
import torlaza.lulong.messenger.power.net.RxSchedulers;

public class SinglePrenenter extends BasePresenter<SingleContract.View> implements SingleContract.Presenter {


    private Context mContext;

    /**
     * The context is kept only to build each request's BaseObserver.
     */
    public SinglePrenenter(Context mContext) {
        this.mContext = mContext;

    }
    //新闻的数据请求
    @Override
    public void getNewsList(String token, String type, String page, String pageSize) {
        NetWork.getNewsListApi()
                .newsListApi(token,type,page,pageSize)
                .compose(RxSchedulers.<News>applySchedulers())
                .compose(mView.<News>bindToLife())
                .subscribe(new BaseObserver<News>(mContext) {
                    @Override
                    public void onSuccess(News result) {
                        mView.showNewsListResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs before the view hears of the
                        // failure, so both happen on every error.
                        super.onError(e);
                        mView.showFaild();
                    }
                });
    }
    //活动的数据请求
    @Override
    public void getMissionList(String token, String type, String page, String page_size) {
        NetWork.getMissionListApi()
                .missionListApi(token,type,page,page_size)
                .compose(RxSchedulers.<Mission>applySchedulers())
                .compose(mView.<Mission>bindToLife())
                .subscribe(new BaseObserver<Mission>(mContext) {
                    @Override
                    public void onSuccess(Mission result) {
                        mView.showMissionListResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showFaild();
                    }
                });
    }
}
