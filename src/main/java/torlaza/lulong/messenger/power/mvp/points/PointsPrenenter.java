/*
 * Fetches the points summary for a token and passes the reply to the view's showPointsResult. The
 * chain applies the RxSchedulers transformer and the view's bindToLife transformer before
 * subscribing a BaseObserver. Errors are left to BaseObserver, so the view hears only of
 * successful replies.
 */
package torlaza.lulong.messenger.power.mvp.points;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BaseObserver;
import torlaza.lulong.messenger.power.base.BasePresenter;
import torlaza.lulong.messenger.power.bean.Points;
import torlaza.lulong.messenger.power.net.NetWork;
import torlaza.lulong.messenger.power.net.RxSchedulers;

public class PointsPrenenter extends BasePresenter<PointsContract.View> implements PointsContract.Presenter {

    private Context mContext;

    public PointsPrenenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void getPoint(String token) {
        NetWork.getPointsApi().pointsApi(token)
                .compose(RxSchedulers.<Points>applySchedulers())
                .compose(mView.<Points>bindToLife())
                .subscribe(new BaseObserver<Points>(mContext) {
                    @Override
                    public void onSuccess(Points points) {
                        // The reply goes on unchecked; PointsActivity tests its code and data.
                        mView.showPointsResult(points);
                    }
                });
    }
}
