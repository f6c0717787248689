/*
 * Fetches vehicle alarm statistics from the web service and hands a successful result to the
 * attached view.
 */
package torlaza.lulong.messenger.power.electromobile.fragment.alarm;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BasePresenter;
import torlaza.lulong.messenger.power.electromobile.base.BaseObserverForWS;
import torlaza.lulong.messenger.power.electromobile.bean.AlarmData;
import torlaza.lulong.messenger.power.electromobile.net.NetWorkForWebService;
import torlaza.lulong.messenger.power.net.RxSchedulers;

public class AlarmDataPrenenter extends BasePresenter<AlarmDataContract.View> implements AlarmDataContract.Presenter {
    private Context mContext;

    public AlarmDataPrenenter(Context mContext){
        this.mContext=mContext;
    }
    @Override
    public void getAlarmData(String vehicleID,String searchDate) {

        // Applies the shared schedulers and the view's bindToLife transformer before subscribing;
        // mView is dereferenced here, so the view must be attached first. Only success is handled
        // here, and other outcomes go to BaseObserverForWS.
        NetWorkForWebService.getInstance().mServiceStore
                .getVehiclelAlarmStatistics(vehicleID,searchDate)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserverForWS<AlarmData>(mContext){

                    @Override
                    public void onSuccess(AlarmData entity) {
                    mView.showAlarmResult(entity);
                    }
                });

    }
}
