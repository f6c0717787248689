/*
 * Declares both sides of the patrol screen. The view receives a check-in result and a page of
 * track history, and the presenter submits a check-in point or requests a page of history points.
 */
package torlaza.lulong.messenger.power.mvp.patroal;

import torlaza.lulong.messenger.power.base.BaseContract;
import torlaza.lulong.messenger.power.bean.CheckPoint;
import torlaza.lulong.messenger.power.bean.PatrolHistory;

/**
 *  巡逻mvp关联
 */
public interface PatrolContract {

    interface View extends BaseContract.BaseView{
        void showCheckPointResult(CheckPoint checkPoint);
        void showPatrolHistory(PatrolHistory history);
    }

    interface Presenter extends BaseContract.BasePresenter<PatrolContract.View>{
        //提交巡逻点
        void checkPoint(String token,String loaion,String pointName,String QRcodeMsg);
        //获取历史轨迹点
        void patrolHistory(String token,String page,String pageSize);
    }
}
