/*
 * Fetches one page of point or reward history for PointsSingleFragment. Both methods build the
 * same chain: a NetWork API call with token, page index and page size, the RxSchedulers
 * transformer, the view's bindToLife transformer, and a BaseObserver that forwards a reply to the
 * view's matching show method. Unlike the other presenters in this document, both observers also
 * override onError. They run BaseObserver's own handling first and then call showFaild, which the
 * fragment uses to step its page index back.
 */
package torlaza.lulong.messenger.power.mvp.points;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BaseObserver;
import torlaza.lulong.messenger.power.base.BasePresenter;
import torlaza.lulong.messenger.power.bean.PointsAndRewoards;
import torlaza.lulong.messenger.power.net.NetWork;
import torlaza.lulong.messenger.power.net.RxSchedulers;

public class PointsSinglePrenenter extends BasePresenter<PointsSingleContract.View> implements PointsSingleContract.Presenter {

    /**
     * Kept from construction and handed to each BaseObserver.
     */
    private Context mContext;

    public PointsSinglePrenenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void getPointsHistory(String token, String index, String pageCount) {
        // index and pageCount arrive as strings built by the fragment, e.g. "2" and "10", and are
        // sent on unchanged.
        NetWork.getPointsHistoryApi().pointsHistoryApi(token, index, pageCount)
                .compose(RxSchedulers.<PointsAndRewoards>applySchedulers())
                .compose(mView.<PointsAndRewoards>bindToLife())
                .subscribe(new BaseObserver<PointsAndRewoards>(mContext) {
                    @Override
                    public void onSuccess(PointsAndRewoards rewoards) {
                        mView.showPointsHistory(rewoards);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs before the view is told, so showFaild sees the
                        // page index still raised for the failed request.
                        super.onError(e);
                        mView.showFaild();
                    }
                });
    }

    @Override
    public void getRewoarHistory(String token, String index, String pageCount) {
        // Reward history uses its own API but the same reply type and page arguments as point
        // history.
        NetWork.getRewardHistoryApi().rewardHistoryApi(token, index, pageCount)
                .compose(RxSchedulers.<PointsAndRewoards>applySchedulers())
                .compose(mView.<PointsAndRewoards>bindToLife())
                .subscribe(new BaseObserver<PointsAndRewoards>(mContext) {
                    @Override
                    public void onSuccess(PointsAndRewoards rewoards) {
                        // Reward replies arrive in the same PointsAndRewoards type and go to the
                        // reward callback.
                        mView.showRewoarHistory(rewoards);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Same failure path as point history, so the fragment's index rollback
                        // covers both tabs.
                        mView.showFaild();
                    }
                });
    }
}
