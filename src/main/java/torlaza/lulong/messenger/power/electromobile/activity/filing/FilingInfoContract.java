/*
 * Declares the filing screens' view and presenter roles as matched pairs: each presenter request
 * method takes a server action name and a prepared parameter string, and its reply comes back
 * through one view method with the same subject. For example, getFilingVehicle replies through
 * showVehicleInfo, and filingUser through showfilingUser. A view may leave any callback empty when
 * it does not issue the matching request.
 */
package torlaza.lulong.messenger.power.electromobile.activity.filing;

import torlaza.lulong.messenger.power.base.BaseContract;
import torlaza.lulong.messenger.power.electromobile.bean.Bind;
import torlaza.lulong.messenger.power.electromobile.bean.FilingInfo;
import torlaza.lulong.messenger.power.electromobile.bean.FilingVehicleByFilingId;
import torlaza.lulong.messenger.power.electromobile.bean.OwnerInfo;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleByRandomCode;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleFilingInfo;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleProperty;

public interface FilingInfoContract {

    interface View extends BaseContract.BaseView {

        /**
         * Receives the owner record fetched by getUserOwnerInfo.
         */
        void showUserOwnerInfo(OwnerInfo info);

        void showVehicleInfo(VehicleFilingInfo info);

        /**
         * Receives the reply to filingUser, the owner data upload.
         */
        void showfilingUser(FilingInfo info);

        /**
         * The colour, type and brand callbacks all take VehicleProperty, one per lookup request.
         */
        void showVehicleColor(VehicleProperty property);

        void showVehicleType(VehicleProperty property);

        void showVehicleBrand(VehicleProperty property);

        void showFilingVehicleByRandomCode(VehicleByRandomCode response);

        void showFilingVehicleByFilingId(FilingVehicleByFilingId response);

        void showbindingVehicle(Bind info);

    }

    interface Presenter extends BaseContract.BasePresenter<FilingInfoContract.View> {

        /**
         * action names the server operation; requestParams is the already wrapped string, such as
         * the one built with Node.getRequestParams.
         */
        void getUserOwnerInfo(String action ,String requestParams);

        void getFilingVehicle(String action, String requestParams);

        void filingUser(String action, String requestParams);

        void getVehicleColor(String action, String requestParams);

        void getVehicleType(String action, String requestParams);

        void getVehicleBrand(String action, String requestParams);

        void getFilingVehicleByRandomCode(String action, String requestParams);

        void getFilingVehicleByFilingId(String action, String requestParams);

        void bindingVehicle(String action, String requestParams);

    }
}
