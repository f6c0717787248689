/*
 * Looks up a user id for a phone through the web service and hands the AccountData result to the
 * attached view. The call goes through the shared scheduler transformer and the view's lifecycle
 * transformer, and a BaseObserverForWS built with the stored context subscribes to it. Only the
 * success path is handled here; the view must be attached before testlogin is called.
 */
package torlaza.lulong.messenger.power.mvp.testLogin;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BasePresenter;
import torlaza.lulong.messenger.power.electromobile.base.BaseObserverForWS;
import torlaza.lulong.messenger.power.electromobile.bean.AccountData;
import torlaza.lulong.messenger.power.electromobile.net.NetWorkForWebService;
import torlaza.lulong.messenger.power.net.RxSchedulers;

public class TestLoginPrenenter extends BasePresenter<TestLoginContract.View> implements TestLoginContract.Presenter {

    private Context mContext;

    public TestLoginPrenenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void testlogin(String username, String password) {

        // Both arguments are passed to getUserIdByPhone unchanged, in the order the activity
        // supplies them.
        NetWorkForWebService.getInstance().mServiceStore.getUserIdByPhone(username, password)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserverForWS<AccountData>(mContext) {
                    @Override
                    public void onSuccess(AccountData data) {
                        mView.showLoginResult(data);
                    }
                });
    }

    @Override
    public void loginElectroMobile(String key, String entid) {

    }
}
