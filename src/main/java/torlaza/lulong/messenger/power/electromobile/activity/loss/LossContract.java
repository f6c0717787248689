/*
 * Defines both sides of the loss-report screen. The presenter fetches the loss records and the
 * vehicle list for a user id and user type, and submits a report with its data and images as
 * strings. The view receives each result as a LossRecord, VehicleInfo or FilingInfo object.
 */
package torlaza.lulong.messenger.power.electromobile.activity.loss;

import torlaza.lulong.messenger.power.base.BaseContract;
import torlaza.lulong.messenger.power.electromobile.bean.FilingInfo;
import torlaza.lulong.messenger.power.electromobile.bean.LossRecord;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleInfo;

public interface LossContract {

    /**
     * The presenter is typed on this contract's own View, so it can call the three result methods
     * below.
     */
    interface Presenter extends BaseContract.BasePresenter<View>{

        /*获取挂失列表*/
        void getLossRecord(String userId,String userType);

        /*获取车辆列表*/
        void getVehicleList(String userId,String userType);

        /*上报挂失*/
        void reportLoss(String data,String imgArray);
    }
    interface View extends BaseContract.BaseView{

        /*获取挂失列表*/
        void showLossListResult(LossRecord lossRecord);

        /*显示车辆列表*/
        void showVehicleListResult(VehicleInfo vehicleInfo);

        /*显示提交结果*/
        void showReportResult(FilingInfo filingInfo);
    }
}
