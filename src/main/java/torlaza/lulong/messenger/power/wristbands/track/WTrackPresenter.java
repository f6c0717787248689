/*
 * Fetches a wristband's location history and hands it to the track view. track posts the given
 * body through the cached WTrackApi, applies the RxSchedulers transformer and the view's
 * bindToLife transformer, and passes a successful WTrack to showWristbandsTrack. Error handling is
 * left to BaseObserver, which receives the stored Context.
 */
package torlaza.lulong.messenger.power.wristbands.track;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BaseObserver;
import torlaza.lulong.messenger.power.base.BasePresenter;
import torlaza.lulong.messenger.power.net.RxSchedulers;
import torlaza.lulong.messenger.power.wristbands.bean.WTrack;
import torlaza.lulong.messenger.power.wristbands.net.NetWorkForWristbands;

import okhttp3.RequestBody;

public class WTrackPresenter extends BasePresenter<WTrackContract.View> implements WTrackContract.Presenter{

    private Context mContext;

    public WTrackPresenter(Context context){
        mContext = context;

    }

    @Override
    public void track(RequestBody trackInfo) {

        // mView must be attached before track runs, because bindToLife is called on it while the
        // chain is being built.
        NetWorkForWristbands.getTrackApi().trackApi(trackInfo)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<WTrack>(mContext) {
                    @Override
                    public void onSuccess(WTrack wTrack) {

                        mView.showWristbandsTrack(wTrack);

                    }
                });

    }
}
