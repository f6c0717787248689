/*
 * Sends one outlet-list request through the shared web-service client and hands a successful
 * result to the view. The call chain applies the common scheduler transformer and the view's
 * bindToLife transformer before subscribing.
 */
package torlaza.lulong.messenger.power.electromobile.activity.outlets;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BasePresenter;
import torlaza.lulong.messenger.power.electromobile.base.BaseObserverForWS;
import torlaza.lulong.messenger.power.electromobile.bean.OutletsList;
import torlaza.lulong.messenger.power.electromobile.net.NetWorkForWebService;
import torlaza.lulong.messenger.power.net.RxSchedulers;

public class OutletsPresenter extends BasePresenter<OutletsContract.View> implements OutletsContract.Presenter {

    private Context mContext;
    public OutletsPresenter(Context context){
        mContext=context;
    }

    @Override
    public void getOutletsList(String webServiceMethod, String strJSON) {
        NetWorkForWebService.getInstance().mServiceStore.getDepList(webServiceMethod, strJSON)
                .compose(RxSchedulers.<OutletsList>applySchedulers())
                .compose(mView.<OutletsList>bindToLife())
                .subscribe(new BaseObserverForWS<OutletsList>(mContext){

                    @Override
                    public void onSuccess(OutletsList bean) {
                        mView.showOutletsListResult(bean);
                    }
                });
    }
}
