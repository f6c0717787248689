/*
 * Fetches alarm history for AlarmRecordActivity: getRecord calls the web service with the given
 * method and parameter string, passes the call through shared schedulers and the view's lifecycle
 * binding, and reports the outcome to the view.
 */
package torlaza.lulong.messenger.power.electromobile.activity.record;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BasePresenter;
import torlaza.lulong.messenger.power.electromobile.base.BaseObserverForWS;
import torlaza.lulong.messenger.power.electromobile.bean.AlarmRecord;
import torlaza.lulong.messenger.power.electromobile.net.NetWorkForWebService;
import torlaza.lulong.messenger.power.net.RxSchedulers;

public class AlarmRecordPrenenter extends BasePresenter<AlarmRecordContract.View> implements AlarmRecordContract.Presenter {

    private Context mContext;

    public AlarmRecordPrenenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void getRecord(String method, String params) {
        // mView is dereferenced here for bindToLife, so the view must be attached before getRecord
        // is called; the base observer gets the context given at construction.
        NetWorkForWebService.getInstance().mServiceStore.getAlarmMessageHistory(method, params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserverForWS<AlarmRecord>(mContext) {
                    @Override
                    public void onSuccess(AlarmRecord alarmRecord) {
                        // Successful replies reach the view here; a failure is handled inside
                        // BaseObserverForWS, and the view hears only showFaild.
                        mView.showRecordResult(alarmRecord);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs first, and then the view is told, so it can step
                        // back its page index.
                        super.onError(e);
                        mView.showFaild();
                    }
                });
    }
}
