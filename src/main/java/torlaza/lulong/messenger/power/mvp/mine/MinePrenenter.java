/*
 * Sends the "mine" screen's requests: user info and points to the app's own API, and the e-bike
 * login to a separate web service. Each request runs through the shared scheduler transformer and
 * the view's lifecycle binding, and its result goes to the matching view method. Failures are left
 * to the base observers, since no onError is overridden.
 */
package torlaza.lulong.messenger.power.mvp.mine;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BaseObserver;
import torlaza.lulong.messenger.power.base.BasePresenter;
import torlaza.lulong.messenger.power.bean.Points;
import torlaza.lulong.messenger.power.bean.UserInfo;
import torlaza.lulong.messenger.power.electromobile.base.BaseObserverForWS;
import torlaza.lulong.messenger.power.electromobile.bean.ElectroLogin;
import torlaza.lulong.messenger.power.electromobile.net.NetWorkForWebService;
import torlaza.lulong.messenger.power.net.NetWork;
import torlaza.lulong.messenger.power.net.RxSchedulers;

public class MinePrenenter extends BasePresenter<MineContract.View> implements MineContract.Presenter {

  private Context mContext;

  public MinePrenenter(Context context) {
    this.mContext = context;
  }

  @Override
  public void userInfo(String token) {
    // The reply goes to showUserInfo, which records the name and phone that the fragment's later
    // clicks depend on.
    NetWork.getUserInfoApi().infoApi(token)
      .compose(RxSchedulers.applySchedulers())
      .compose(mView.bindToLife())
      .subscribe(new BaseObserver<UserInfo>(mContext) {
        @Override
        public void onSuccess(UserInfo result) {
          mView.showUserInfo(result);
        }
      });
  }

  @Override
  public void getPoint(String token) {
    NetWork.getPointsApi().pointsApi(token)
      .compose(RxSchedulers.applySchedulers())
      .compose(mView.bindToLife())
      .subscribe(new BaseObserver<Points>(mContext) {
        @Override
        public void onSuccess(Points result) {
          mView.showPointsResult(result);
        }
      });
  }

  /**
   * The second argument is the string the fragment built with Node.getRequestParams; it is passed
   * to homeLogin unchanged along with the action name.
   */
  @Override
  public void loginElectroMobile(String action, String sign) {
    // The same web-service login as the portal's 电动车 tab (activity.HomePrenenter).
    NetWorkForWebService.getInstance().mServiceStore.homeLogin(action, sign)
      .compose(RxSchedulers.applySchedulers())
      .compose(mView.<ElectroLogin>bindToLife())
      .subscribe(new BaseObserverForWS<ElectroLogin>(mContext) {
        @Override
        public void onSuccess(ElectroLogin electroLogin) {
          // Any login reply, whatever its code, goes to the view, which decides whether to open
          // the e-bike screen.
          mView.showElectroLogin(electroLogin);
        }
      });
  }
}
