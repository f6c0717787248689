/*
 * Contract for the track screen: the presenter's track sends a prepared request body, and the view
 * receives the decoded WTrack through showWristbandsTrack.
 */
package torlaza.lulong.messenger.power.wristbands.track;

import torlaza.lulong.messenger.power.base.BaseContract;
import torlaza.lulong.messenger.power.wristbands.bean.WTrack;

import okhttp3.RequestBody;

public interface WTrackContract {

    interface View extends BaseContract.BaseView{

        void showWristbandsTrack(WTrack trackInfo);

    }

    interface Presenter extends BaseContract.BasePresenter<View>{


        void track(RequestBody trackInfo);
    }

}
