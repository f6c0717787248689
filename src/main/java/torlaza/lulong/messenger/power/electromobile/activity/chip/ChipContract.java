/*
 * Pairs the chip-binding view, which receives a FilingInfo result, with a presenter that takes a
 * service method name and a prebuilt request string.
 */
package torlaza.lulong.messenger.power.electromobile.activity.chip;

import torlaza.lulong.messenger.power.base.BaseContract;
import torlaza.lulong.messenger.power.electromobile.bean.FilingInfo;

public interface ChipContract {
    interface View extends BaseContract.BaseView {
        void showChipResult(FilingInfo filingInfo);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void chipInfo(String urlName, String param);
    }
}
