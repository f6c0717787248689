/*
 * Sends the policy request for AssuranceActivity and passes the reply back to it. A single call
 * chain gets the observable from NetWorkForWebService, applies RxSchedulers' schedulers and the
 * view's lifecycle binding, and subscribes with a BaseObserverForWS.
 */
package torlaza.lulong.messenger.power.electromobile.activity.assurance;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BasePresenter;
import torlaza.lulong.messenger.power.electromobile.base.BaseObserverForWS;
import torlaza.lulong.messenger.power.electromobile.bean.Assurance;
import torlaza.lulong.messenger.power.electromobile.net.NetWorkForWebService;
import torlaza.lulong.messenger.power.net.RxSchedulers;

public class AssurancePrenenter extends BasePresenter<AssuranceContract.View> implements AssuranceContract.Presenter {
    private Context mContext;

    /**
     * The context is kept only to build the observer.
     */
    public AssurancePrenenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void assurance(String methodName, String params) {
        // mView is dereferenced here for bindToLife, so it must be set before this call. Only
        // onSuccess is overridden, so any other outcome is left to BaseObserverForWS and never
        // reaches the view.
        NetWorkForWebService.getInstance().mServiceStore.getAssurance(methodName, params)
                .compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife())
                .subscribe(new BaseObserverForWS<Assurance>(mContext) {
                    @Override
                    public void onSuccess(Assurance assurance) {
                        mView.showAssuranceResult(assurance);
                    }
                });
    }
}
