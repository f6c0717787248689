/*
 * Presenter for the patrol screen. Each method sends one request through NetWork and composes it
 * with RxSchedulers.applySchedulers and the view's bindToLife transformer. It then subscribes a
 * BaseObserver that hands a successful response to the matching view callback.
 */
package torlaza.lulong.messenger.power.mvp.patroal;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BaseObserver;
import torlaza.lulong.messenger.power.base.BasePresenter;
import torlaza.lulong.messenger.power.bean.CheckPoint;
import torlaza.lulong.messenger.power.bean.PatrolHistory;
import torlaza.lulong.messenger.power.net.NetWork;
import torlaza.lulong.messenger.power.net.RxSchedulers;

public class PatrolPrenenter extends BasePresenter<PatrolContract.View> implements PatrolContract.Presenter {

    private Context mContext ;

    public  PatrolPrenenter(Context context){
        // The context is used only to build each BaseObserver.
        this.mContext = context ;
    }
    //提交打卡点
    @Override
    public void checkPoint(String token, String loaion, String pointName, String QRcodeMsg) {

        // Forwards every successful response to the view whatever its code; showCheckPointResult
        // decides what counts as a successful check-in.
        NetWork.getSubmitCheckPointApi()
                .checkPointApi(token,loaion,pointName,QRcodeMsg)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<CheckPoint>(mContext) {
                    @Override
                    public void onSuccess(CheckPoint checkPoint) {
                        mView.showCheckPointResult(checkPoint);
                    }
                });
    }
    //历史轨迹点
    @Override
    public void patrolHistory(String token, String page, String pageSize) {

        // Page and page size travel as strings; showPatrolHistory decides from the response code
        // whether to redraw the track.
        NetWork.getPatrolHistoryApi()
                .patrolHistoryApi(token,page,pageSize)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<PatrolHistory>(mContext) {
                    @Override
                    public void onSuccess(PatrolHistory patrolHistory) {
                        mView.showPatrolHistory(patrolHistory);
                    }
                });
    }
}
