/*
 * Binds vehicles to manager rows with a checkbox and a delete control, showing the plate number
 * and device number.
 */
package torlaza.lulong.messenger.power.electromobile.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleInfo;

public class ManagerAdapter extends BaseQuickAdapter<VehicleInfo.DataBean, BaseViewHolder> {
    public ManagerAdapter() {
        super(R.layout.manager_recyclerview_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, VehicleInfo.DataBean item) {
        // The checkbox state is taken from the item on every bind, so a toggle must also update
        // the item's checked flag or scrolling will undo it.
        helper.setChecked(R.id.manager_item_checkbox, item.isChecked());
        // These clicks go to the adapter's item-child click listener, not the row's click
        // listener.
        helper.addOnClickListener(R.id.manager_item_checkbox);
        helper.addOnClickListener(R.id.manager_item_del);
        helper.setText(R.id.manager_item_num, "车牌号 " + item.getVehicleCode());
        helper.setText(R.id.manager_item_equipment_num, "设备号 " + item.getTerminalId());
    }
}
