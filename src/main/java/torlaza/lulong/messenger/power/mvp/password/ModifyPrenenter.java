/*
 * Runs the password-change request for the view. It calls the change-password API, applies the
 * shared scheduler setup and ties the stream to the view's lifetime. On success it passes the
 * parsed ChangePassword straight to the view, which decides what the code means.
 */
package torlaza.lulong.messenger.power.mvp.password;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BaseObserver;
import torlaza.lulong.messenger.power.base.BasePresenter;
import torlaza.lulong.messenger.power.bean.ChangePassword;
import torlaza.lulong.messenger.power.net.NetWork;
import torlaza.lulong.messenger.power.net.RxSchedulers;

public class ModifyPrenenter extends BasePresenter<ModifyContract.View> implements ModifyContract.Presenter {
    private Context mContext;

    public ModifyPrenenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void modifyPassword(String token, String oldPassword, String newPassword) {
           NetWork.getChangePasswordApi().changePasswordApi(token,oldPassword,newPassword).compose(RxSchedulers.applySchedulers())
                   .compose(mView.bindToLife()).subscribe(new BaseObserver<ChangePassword>(mContext) {
               @Override
               public void onSuccess(ChangePassword changePassword) {
                   mView.showModifyPaddwordResult(changePassword);
               }
           });

    }
}
