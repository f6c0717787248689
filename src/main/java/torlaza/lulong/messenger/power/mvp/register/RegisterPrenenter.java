/*
 * Creates the account through the register API and passes the returned User to the view.
 */
package torlaza.lulong.messenger.power.mvp.register;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BaseObserver;
import torlaza.lulong.messenger.power.base.BasePresenter;
import torlaza.lulong.messenger.power.bean.User;
import torlaza.lulong.messenger.power.net.NetWork;
import torlaza.lulong.messenger.power.net.RxSchedulers;

public class RegisterPrenenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {

    private Context mContext;
    public RegisterPrenenter(Context context){
        this.mContext = context;
    }

    @Override
    public void register(String username, String password) {
        // RxSchedulers sets the threads for the call and bindToLife ties it to the view's
        // lifecycle. Only a successful result reaches showRegisterResult; errors are left to
        // BaseObserver, which is built with the activity's Context.
        NetWork.getRegisterApi()
                .registerApi(username,password)
                .compose(RxSchedulers.<User>applySchedulers())
                .compose(mView.<User>bindToLife())
                .subscribe(new BaseObserver<User>(mContext) {
                    @Override
                    public void onSuccess(User user) {
                        mView.showRegisterResult(user);
                    }
                });
    }
}
