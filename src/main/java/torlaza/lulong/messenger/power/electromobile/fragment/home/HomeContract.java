/*
 * Declares the home screen's view-presenter pair: the presenter takes request arguments such as a
 * user id, token or coordinates, and the view receives the decoded vehicle, weather and owner
 * results through its show methods.
 */
package torlaza.lulong.messenger.power.electromobile.fragment.home;

import torlaza.lulong.messenger.power.base.BaseContract;
import torlaza.lulong.messenger.power.electromobile.bean.DefaultVehicle;
import torlaza.lulong.messenger.power.electromobile.bean.OwnerInfo;
import torlaza.lulong.messenger.power.electromobile.bean.Weather;

public interface HomeContract {
    interface View extends BaseContract.BaseView {
        void showDefaultVehicle(DefaultVehicle defaultVehicle);
        void showWeather(Weather weather);
        void showUserOwnerInfo(OwnerInfo userOwnerInfo);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getVehicleCodeAndPosition(String userID, String token);
        /**
         * Unlike the other requests, this one has no matching show method on the view.
         */
        void updateRegistratrionId(String registrationId, String ownerId);
        void weather(String longitude, String latitude);
        void getUserOwnerInfo(String userId, String token);
    }
}
