/*
 * Sends the token, phone and new password through NetWork's forget-password API and passes the
 * parsed ForgetPassword back to the view. The Rx chain applies RxSchedulers' thread setup and ties
 * the subscription to the view's lifetime through bindToLife. Errors are left to BaseObserver,
 * which receives the context given to the constructor.
 */
package torlaza.lulong.messenger.power.mvp.forget;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BaseObserver;
import torlaza.lulong.messenger.power.base.BasePresenter;
import torlaza.lulong.messenger.power.bean.ForgetPassword;
import torlaza.lulong.messenger.power.net.NetWork;
import torlaza.lulong.messenger.power.net.RxSchedulers;

public class ForgetPasswordPrenenter extends BasePresenter<ForgetPasswordContract.View> implements ForgetPasswordContract.Presenter {
    private Context mContext;

    public ForgetPasswordPrenenter(Context context) {
        mContext = context;
    }


    @Override
    public void forgetPassword(String token,String phone,String password) {
        // mView must already be attached when this runs, since both bindToLife and onSuccess
        // dereference it.
        NetWork.getForgetPasswordApi().forgetPasswordApi(token,phone,password)
                .compose(RxSchedulers.<ForgetPassword>applySchedulers())
                .compose(mView.<ForgetPassword>bindToLife())
                .subscribe(new BaseObserver<ForgetPassword>(mContext) {
                    @Override
                    public void onSuccess(ForgetPassword forgetPassword) {
                        mView.showForgetPaddwordResult(forgetPassword);
                    }
                });
    }
}
