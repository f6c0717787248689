/*
 * Pairs a view and a presenter for proxy registration. The presenter takes an action name and
 * encoded request parameters for registering, listing records or loading one record's detail. The
 * view has a display method for each of these results.
 */
package torlaza.lulong.messenger.power.electromobile.activity.register;

import torlaza.lulong.messenger.power.base.BaseContract;
import torlaza.lulong.messenger.power.electromobile.bean.ProxyRegistedRecord;
import torlaza.lulong.messenger.power.electromobile.bean.ProxyRegistedRecordDetail;
import torlaza.lulong.messenger.power.electromobile.bean.Weather;

public interface RegisterProxyContract {
    interface View extends BaseContract.BaseView {
        void showRegister(Weather result);

        void showRecord(ProxyRegistedRecord result);

        void showRecordDetail(ProxyRegistedRecordDetail result);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void register(String action, String requestParams);

        void registerRecord(String action, String requestParams);

        void registerRecordDetail(String action, String requestParams);
    }
}
