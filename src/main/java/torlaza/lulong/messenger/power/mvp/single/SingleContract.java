/*
 * Pairs a presenter that fetches news or mission pages, with token, type, page and page size all
 * passed as strings, with a view that receives each parsed result.
 */
package torlaza.lulong.messenger.power.mvp.single;

import torlaza.lulong.messenger.power.base.BaseContract;
import torlaza.lulong.messenger.power.bean.Mission;
import torlaza.lulong.messenger.power.bean.News;

public interface SingleContract {

    interface Presenter extends BaseContract.BasePresenter<View>{
        void getNewsList(String token, String type, String page, String pageSize);

        void getMissionList(String token, String type, String page, String pageSize);
    }

    interface View extends BaseContract.BaseView{
        void showNewsListResult(News result);

        void showMissionListResult(Mission result);
    }


}
