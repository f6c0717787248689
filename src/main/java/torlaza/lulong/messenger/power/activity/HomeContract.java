/*
 * Declares the two sides of the home screen's view–presenter pairing: each presenter request has a
 * matching view callback, so getNews leads to showNewsResult and loginWristbands leads to
 * showWristbandsLogin.
 */
package torlaza.lulong.messenger.power.activity;

import torlaza.lulong.messenger.power.base.BaseContract;
import torlaza.lulong.messenger.power.bean.HomeNews;
import torlaza.lulong.messenger.power.bean.UserInfo;
import torlaza.lulong.messenger.power.electromobile.bean.ElectroLogin;
import torlaza.lulong.messenger.power.wristbands.bean.WLogin;

import okhttp3.RequestBody;

public interface HomeContract {

    interface View extends BaseContract.BaseView {
        void showUserInfo(UserInfo userInfo);

        void showNewsResult(HomeNews newsResult);

        void showElectroLogin(ElectroLogin electroLogin);

        void showWristbandsLogin(WLogin wLogin);
    }

    /**
     * Each request is asynchronous; its result arrives later through the paired View method, not
     * as a return value.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {
        void userInfo(String user_id);

        void getNews(String token);

        void loginElectroMobile(String method, String params);

        void loginWristbands(RequestBody body);
    }
}
