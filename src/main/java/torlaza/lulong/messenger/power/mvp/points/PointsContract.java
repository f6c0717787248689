/*
 * Declares the points-summary screen's contract: the presenter fetches totals for a token and the
 * view receives the Points reply.
 */
package torlaza.lulong.messenger.power.mvp.points;

import torlaza.lulong.messenger.power.base.BaseContract;
import torlaza.lulong.messenger.power.bean.Points;

public interface PointsContract {

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getPoint(String token);
    }

    interface View extends BaseContract.BaseView {

        void showPointsResult(Points points);

    }

}
