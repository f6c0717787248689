/*
 * Declares the two sides of the hotline screen: a view that receives the fetched hot line list and
 * a presenter that requests it.
 */
package torlaza.lulong.messenger.power.mvp.tel;

import torlaza.lulong.messenger.power.base.BaseContract;
import torlaza.lulong.messenger.power.bean.HotLine;

public interface TelContract {
    interface View extends BaseContract.BaseView{
        void showHotLineListResult(HotLine data);
    }
    interface Presenter extends BaseContract.BasePresenter<View>{
        void getGetHotlineBook(String key, String entid);
    }
}
