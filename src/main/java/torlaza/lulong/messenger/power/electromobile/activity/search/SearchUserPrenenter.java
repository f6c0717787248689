/*
 * Runs the three web-service calls behind the search screen and delivers each reply to the view.
 * Every call passes the request name and body to an endpoint of the client singleton. It applies
 * the shared scheduler transformer and then the view's bindToLife transformer, and subscribes with
 * a BaseObserverForWS built on the stored context. None of the calls overrides onError, so
 * failures reach only the base observer, and the view's show method is not called for them.
 */
package torlaza.lulong.messenger.power.electromobile.activity.search;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BasePresenter;
import torlaza.lulong.messenger.power.electromobile.base.BaseObserverForWS;
import torlaza.lulong.messenger.power.electromobile.bean.AccountExist;
import torlaza.lulong.messenger.power.electromobile.bean.OwnerInfo;
import torlaza.lulong.messenger.power.electromobile.bean.User;
import torlaza.lulong.messenger.power.electromobile.net.NetWorkForWebService;
import torlaza.lulong.messenger.power.net.RxSchedulers;

public class SearchUserPrenenter extends BasePresenter<SearchUserContract.View> implements SearchUserContract.Presenter {

    /**
     * Context handed to every BaseObserverForWS this presenter creates.
     */
    private Context mContext;

    public SearchUserPrenenter(Context mContext) {
        this.mContext = mContext;
    }

    /*
    * 判断用户是否存在
    * */
    @Override
    public void isExistUser(String classify, String json) {
        // classify is forwarded as the request name, for example IsExistUserByPhone, alongside the
        // body built from the phone.
        NetWorkForWebService.getInstance().mServiceStore
                .isExistUserByPhone(classify,json)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserverForWS<AccountExist>(mContext) {
                    @Override
                    public void onSuccess(AccountExist accountExist) {
                        mView.showExistUser(accountExist);
                    }
                });
    }

    /*
    * 获取服务方用户信息
    * */
    @Override
    public void getUserOwnerInfo(String classify, String json) {

        // Same chain as the existence check. The OwnerInfo reply goes to showUserOwnerInfo, which
        // checks its code and real name.
        NetWorkForWebService.getInstance().mServiceStore
                .getUserOwnerInfo(classify,json)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserverForWS<OwnerInfo>(mContext) {
                    @Override
                    public void onSuccess(OwnerInfo data) {
                        mView.showUserOwnerInfo(data);
                    }
                });
    }

    @Override
    public void logout(String classify, String json) {
        // A successful reply goes to showLogoutResult, which decides from the reply's code whether
        // to clear the session.
        NetWorkForWebService.getInstance().mServiceStore
                .logout(classify,json)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserverForWS<User>(mContext) {
                    @Override
                    public void onSuccess(User data) {
                        mView.showLogoutResult(data);
                    }
                });
    }
}
