/*
 * Pairs the mission list view with its presenter: getMission fetches one page for a tab, passing
 * every argument as a string, and showMissionResult receives it.
 */
package torlaza.lulong.messenger.power.mvp.task;

import torlaza.lulong.messenger.power.base.BaseContract;
import torlaza.lulong.messenger.power.bean.Mission;

public interface TaskContract
{
    interface View extends BaseContract.BaseView
    {
        /** type is the tab the list was asked for. */
        void showMissionResult(Mission mission, String type);
    }

    interface Presenter extends BaseContract.BasePresenter<View>
    {
        void getMission(String token, String appVersion, String pageIndex, String pageSize, String type);
    }
}
