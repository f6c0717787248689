/*
 * Sends the user-info screen's three network requests and hands each result back to the attached
 * view. Each method builds the same chain: an API call from NetWork, the RxSchedulers transformer,
 * the view's bindToLife transformer, then a BaseObserver whose onSuccess forwards the reply to the
 * matching view callback. None of these observers override onError, so failures go only to
 * BaseObserver's own handling. mView must be attached before any call, because the chain reads it
 * while being built.
 */
package torlaza.lulong.messenger.power.mvp.personal;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BaseObserver;
import torlaza.lulong.messenger.power.base.BasePresenter;
import torlaza.lulong.messenger.power.bean.BindPolice;
import torlaza.lulong.messenger.power.bean.Police;
import torlaza.lulong.messenger.power.bean.UserInfo;
import torlaza.lulong.messenger.power.net.NetWork;
import torlaza.lulong.messenger.power.net.RxSchedulers;

public class UserInfoPresenter extends BasePresenter<UserInfoContract.View> implements UserInfoContract.Presenter {

    /**
     * Kept from construction and handed to each BaseObserver.
     */
    private Context mContext;

    public UserInfoPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void update(String token, String realName, String birthday, String nation, String address, String appellation, String gender, String phoneNumber) {
        // Arguments go on by position in the order they arrive, so a caller that swaps two strings
        // sends them swapped.
        NetWork.getUpdateUserInfoApi().updateApi(token, realName, birthday, nation, address, appellation, gender, phoneNumber)
                .compose(RxSchedulers.<UserInfo>applySchedulers())
                .compose(mView.<UserInfo>bindToLife())
                .subscribe(new BaseObserver<UserInfo>(mContext) {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // The reply is passed through unchecked; the view decides what to do with
                        // its code and body.
                        mView.showUpdateUserInfoResult(userInfo);
                    }
                });
    }

    @Override
    public void getPoliceList(String token) {
        NetWork.getPoliceListApi().getPoliceUserListApi(token)
                .compose(RxSchedulers.<Police>applySchedulers())
                .compose(mView.<Police>bindToLife())
                .subscribe(new BaseObserver<Police>(mContext) {
                    @Override
                    public void onSuccess(Police police) {
                        mView.showPoliceList(police);
                    }
                });
    }

    @Override
    public void bindPolice(String token, String policeId) {
        // policeId is sent as given; nothing here checks that it came from a list returned by
        // getPoliceList.
        NetWork.bindPoliceApi().bindingPoliceUserApi(token, policeId)
                .compose(RxSchedulers.<BindPolice>applySchedulers())
                .compose(mView.<BindPolice>bindToLife())
                .subscribe(new BaseObserver<BindPolice>(mContext) {
                    @Override
                    public void onSuccess(BindPolice bindPolice) {
                        mView.showBindResult(bindPolice);
                    }
                });
    }
}
