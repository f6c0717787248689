/*
 * Pairs the requests of the vehicle-filing management screen with the view callbacks that receive
 * their results. Each Presenter method has a View method of the matching name, which is handed
 * that call's response object.
 */
package torlaza.lulong.messenger.power.electromobile.activity.manager;

import torlaza.lulong.messenger.power.base.BaseContract;
import torlaza.lulong.messenger.power.electromobile.bean.FilingVehicleByFilingId;
import torlaza.lulong.messenger.power.electromobile.bean.Upload;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleProperty;

public interface ManagerContract {
    /**
     * Here View means the nested interface below, not android.view.View.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * Its result arrives in showFilingVehicleByFilingId.
         */
        void getFilingVehicleByFilingId(String userID, String ruleFillingReviewID);

        void filingVehicleFullFromInstall(String filingID, String simInstailID);

        /**
         * Only the two IDs are passed; the result arrives in showUnloadResult.
         */
        void uploadImage(String userID, String filingID);

        /**
         * The brand, colour and type lookups take the same two arguments, and each reports to its
         * own show method.
         */
        void getVehicleBrand(String vehicleCode, String doFilingID);

        void getVehicleColor(String vehicleCode, String doFilingID);

        void getVehicleType(String vehicleCode, String doFilingID);
    }

    interface View extends BaseContract.BaseView {

        void showFilingVehicleByFilingId(FilingVehicleByFilingId queryFilingVehicleByFilingIdList);

        void showFilingVehicleFullFromInstall(FilingVehicleByFilingId filingVehicleFullFromInstall);

        void showUnloadResult(Upload upload);

        void showVehicleBrand(VehicleProperty p);

        void showVehicleColor(VehicleProperty p);

        void showVehicleType(VehicleProperty p);
    }
}
