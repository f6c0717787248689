/*
 * Pairs the "mine" screen's view and presenter: the presenter loads user info and points and logs
 * into the e-bike service, and the view receives each reply.
 */
package torlaza.lulong.messenger.power.mvp.mine;

import torlaza.lulong.messenger.power.base.BaseContract;
import torlaza.lulong.messenger.power.bean.Points;
import torlaza.lulong.messenger.power.bean.UserInfo;
import torlaza.lulong.messenger.power.electromobile.bean.ElectroLogin;

public interface MineContract {
  interface Presenter extends BaseContract.BasePresenter<View> {
    void userInfo(String token);
    void getPoint(String token);
    void loginElectroMobile(String action, String params);
  }

  interface View extends BaseContract.BaseView {
    void showUserInfo(UserInfo result);
    void showPointsResult(Points result);
    void showElectroLogin(ElectroLogin electroLogin);
  }
}
