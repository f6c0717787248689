/*
 * Binds each vehicle record to a row of the wristband list, showing its check state, vehicle code
 * and terminal id.
 */
package torlaza.lulong.messenger.power.wristbands.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleInfo;

public class MyWristbandsAdapter extends BaseQuickAdapter<VehicleInfo.DataBean,BaseViewHolder> {

    public MyWristbandsAdapter() {
        super(R.layout.my_wirstbands_recyclerview_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, VehicleInfo.DataBean item) {
        // Sets the checkbox from the item every time, so a recycled row never keeps an earlier
        // item's tick.
        holder.setChecked(R.id.w_manager_item_checkbox,item.isChecked());
        // Sends checkbox and delete taps to the adapter's child-click listener rather than to the
        // row click.
        holder.addOnClickListener(R.id.w_manager_item_checkbox);
        holder.addOnClickListener(R.id.w_manager_item_del);
        holder.setText(R.id.w_manager_item_num,item.getVehicleCode());
        holder.setText(R.id.w_manager_item_equipment_num,"设备号 "+item.getTerminalId());
    }
}
