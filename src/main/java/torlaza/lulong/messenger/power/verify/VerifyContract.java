/*
 * Declares the calls between the verification screens and their presenter. Each request takes a
 * server interface name and a params string, and the presenter answers through a show method.
 * PayResultActivity relies on these pairs: getVOrder with showVOrder, getMoney with showMoney,
 * getWXParam with showWXParam, addVerifyRecord with showAddRecordResult, and addVerifyRecordEnd
 * with showAddRecordResultEnd.
 */
package torlaza.lulong.messenger.power.verify;

import android.net.Uri;

import torlaza.lulong.messenger.power.base.BaseContract;
import torlaza.lulong.messenger.power.bean.AddVerifyRecord;
import torlaza.lulong.messenger.power.bean.CancelOrder;
import torlaza.lulong.messenger.power.bean.CreateOrder;
import torlaza.lulong.messenger.power.bean.OrderRecord;
import torlaza.lulong.messenger.power.bean.PayMoney;
import torlaza.lulong.messenger.power.bean.VOrder;
import torlaza.lulong.messenger.power.bean.VUpload;
import torlaza.lulong.messenger.power.bean.VerifyRecord;
import torlaza.lulong.messenger.power.bean.WXPayParam;

public interface VerifyContract {
    interface View extends BaseContract.BaseView {
        void showUploadImageResult(VUpload vUpload);

        void showAddRecordResult(AddVerifyRecord addVerifyRecord);

        void showRecordResult(VerifyRecord verifyRecord);

        void showWXParam(WXPayParam wxPayParam);

        void showCreateOrderResult(CreateOrder createOrder);

        void showVOrder(VOrder vOrder);

        void showMoney(PayMoney payMoney);

        void showOrderRecordResult(OrderRecord orderRecord);

        void showCancelOrder(CancelOrder cancelOrder);

        void showAddRecordResultEnd(AddVerifyRecord addVerifyRecord);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * Unlike the other requests, this one takes an image Uri rather than an interface name and
         * params.
         */
        void uploadImage2Server(Uri imageUri);

        void addVerifyRecord(String interfaceName, String params);

        void addVerifyRecordEnd(String interfaceName,String params);

        void getVerifyRecord(String interfaceName, String params);

        void getWXParam(String interfaceName, String parmas);

        void getVerifyOrderRecord(String interfaceName, String params);

        void createOrder(String interfaceName, String params);

        void getVOrder(String interfaceName, String params);

        void getMoney(String interfaceName, String params);

        void canelOrder(String interfaceName, String params);
    }
}
