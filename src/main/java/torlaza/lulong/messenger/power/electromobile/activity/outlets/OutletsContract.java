/*
 * Pairs the outlet-list presenter and view. The presenter takes a web-service method name and a
 * JSON request string, and the view receives the parsed OutletsList reply.
 */
package torlaza.lulong.messenger.power.electromobile.activity.outlets;

import torlaza.lulong.messenger.power.base.BaseContract;
import torlaza.lulong.messenger.power.electromobile.bean.OutletsList;

public interface OutletsContract {

     interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * 获取网点信息
         * @param webServiceMethod  webService的方法
         * @param strJSON  请求参数json
         */
        void getOutletsList(String webServiceMethod, String strJSON);
    }

    interface View extends BaseContract.BaseView {
        /**
         * 展示网点信息
         * @param outletsListBean
         */
        void showOutletsListResult(OutletsList outletsListBean);
    }
}
