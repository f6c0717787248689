/*
 * Pairs the equipment screen's view and presenter roles; neither adds methods beyond the base
 * contract.
 */
package torlaza.lulong.messenger.power.electromobile.activity.equipment;

import torlaza.lulong.messenger.power.base.BaseContract;

public interface EquipmentContract {

    interface View extends BaseContract.BaseView{

    }

    interface  Presenter extends BaseContract.BasePresenter<EquipmentContract.View>{

    }
}
