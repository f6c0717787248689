/*
 * Fetches the hot line book for the view it is attached to and passes the parsed result back
 * through the view callback. The request goes through the shared scheduler transformer and then
 * the view's lifecycle transformer before a BaseObserver subscribes. Only the success path is
 * handled here, so anything else is left to BaseObserver.
 */
package torlaza.lulong.messenger.power.mvp.tel;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BaseObserver;
import torlaza.lulong.messenger.power.base.BasePresenter;
import torlaza.lulong.messenger.power.bean.HotLine;
import torlaza.lulong.messenger.power.net.NetWork;
import torlaza.lulong.messenger.power.net.RxSchedulers;

public class TelPrenenter extends BasePresenter<TelContract.View> implements TelContract.Presenter {
    private Context mContext;

    /**
     * The context is handed to each BaseObserver this presenter creates.
     */
    public TelPrenenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void getGetHotlineBook(String key, String entid) {
        // mView must already be attached before this runs, because it is dereferenced both when
        // composing the chain and when the result arrives.
        NetWork.getHotLineApi()
                .hotlineApi(key, entid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<HotLine>(mContext) {
                    @Override
                    public void onSuccess(HotLine data) {
                        mView.showHotLineListResult(data);
                    }
                });
    }
}
