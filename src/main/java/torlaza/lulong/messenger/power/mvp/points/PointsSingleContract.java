/*
 * Declares the paged history contract. The presenter fetches one page of point or reward history,
 * with page index and page size passed as strings, and the view gets a separate callback for each
 * kind.
 */
package torlaza.lulong.messenger.power.mvp.points;

import torlaza.lulong.messenger.power.base.BaseContract;
import torlaza.lulong.messenger.power.bean.PointsAndRewoards;

public interface PointsSingleContract {

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getPointsHistory(String token, String index, String pageCount);

        void getRewoarHistory(String token, String index, String pageCount);
    }

    interface View extends BaseContract.BaseView {
        void showPointsHistory(PointsAndRewoards rewoards);

        void showRewoarHistory(PointsAndRewoards rewoards);
    }

}
