/*
 * Pairs the track screen's view, which receives a VehiclePosition reply through
 * showPositionResult, with a presenter that takes a web-service method name and a JSON request
 * body.
 */
package torlaza.lulong.messenger.power.electromobile.activity.track;

import torlaza.lulong.messenger.power.base.BaseContract;
import torlaza.lulong.messenger.power.electromobile.bean.VehiclePosition;

public interface TrackContract {
    interface View extends BaseContract.BaseView {
        void showPositionResult(VehiclePosition result);
    }

    interface Presenter extends BaseContract.BasePresenter<TrackContract.View> {
        void vehiclePosition(String methodName , String jsonValue);
    }
}
