/*
 * Sends the vehicle binding request for BindNewOneActivity and returns the reply to it. The chain
 * has the same shape as the policy request: the service observable, RxSchedulers' schedulers, the
 * view's lifecycle binding, then a BaseObserverForWS subscriber.
 */
package torlaza.lulong.messenger.power.electromobile.activity.bind;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BasePresenter;
import torlaza.lulong.messenger.power.electromobile.base.BaseObserverForWS;
import torlaza.lulong.messenger.power.electromobile.bean.Bind;
import torlaza.lulong.messenger.power.electromobile.net.NetWorkForWebService;
import torlaza.lulong.messenger.power.net.RxSchedulers;

public class BindNewOnePrenenter extends BasePresenter<BindNewOneContract.View> implements BindNewOneContract.Presenter {

    private Context mContext;

    public BindNewOnePrenenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void bindingVehicle(String methodName, String params) {
        // mView must already be set, since bindToLife is called on it. Only a success reaches
        // showBindResult; other outcomes stay inside BaseObserverForWS.
        NetWorkForWebService.getInstance().mServiceStore.bindingVehicle(methodName, params)
                .compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife())
                .subscribe(new BaseObserverForWS<Bind>(mContext){

                    @Override
                    public void onSuccess(Bind bind) {
                        mView.showBindResult(bind);
                    }
                });
    }
}
