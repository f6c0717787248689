/*
 * Fetches one page of missions from the network API and hands the result to the view, echoing back
 * the type it was asked with.
 */
package torlaza.lulong.messenger.power.mvp.task;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BaseObserver;
import torlaza.lulong.messenger.power.base.BasePresenter;
import torlaza.lulong.messenger.power.bean.Mission;
import torlaza.lulong.messenger.power.net.NetWork;
import torlaza.lulong.messenger.power.net.RxSchedulers;

public class TaskPresenter extends BasePresenter<TaskContract.View> implements TaskContract.Presenter
{
    private Context mContext;

    public TaskPresenter(Context mContext)
    {
        // Kept for BaseObserver, which each request is built with.
        this.mContext = mContext;
    }

    @Override
    public void getMission(String token, String appVersion, String pageIndex, String pageSize, String type)
    {
        // onSuccess forwards the list, with the tab it was asked for; a failure only tells
        // showFaild. TaskActivity clears its refresh spinner only through the success path.
        NetWork.getMyMissionListApi().missionListApi(token, appVersion, pageIndex, pageSize, type)
                .compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife())
                .subscribe(new BaseObserver<Mission>(mContext)
                {
                    @Override
                    public void onSuccess(Mission mission)
                    {
                        // Passing type back lets the view drop replies for a tab it has left.
                        mView.showMissionResult(mission, type);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        // BaseObserver's own error handling runs before the view hears of the
                        // failure.
                        super.onError(e);
                        mView.showFaild();
                    }
                });

    }
}
