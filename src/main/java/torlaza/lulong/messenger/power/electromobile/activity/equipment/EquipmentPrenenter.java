/*
 * Presenter for the equipment screen; it only keeps the Context it was built with and issues no
 * requests.
 */
package torlaza.lulong.messenger.power.electromobile.activity.equipment;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BasePresenter;

public class EquipmentPrenenter extends BasePresenter<EquipmentContract.View> implements EquipmentContract.Presenter{

    private Context mContext;

    public EquipmentPrenenter(Context mContext) {
        this.mContext = mContext;
    }
}
