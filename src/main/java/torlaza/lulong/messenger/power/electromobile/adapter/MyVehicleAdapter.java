/*
 * Binds the user's vehicles to list rows. It falls back to the vehicle id when there is no plate
 * and to an "unbound" text when there is no device, and it picks a status icon.
 */
package torlaza.lulong.messenger.power.electromobile.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleInfo;

import java.util.List;

public class MyVehicleAdapter extends BaseQuickAdapter<VehicleInfo.DataBean,BaseViewHolder> {
    public MyVehicleAdapter(int layoutResId , @Nullable List<VehicleInfo.DataBean> data) {
        super(layoutResId,data);
    }


    @Override
    protected void convert(BaseViewHolder helper , VehicleInfo.DataBean item) {
        String vehicleCode = item.getVehicleCode();
        // TextUtils.isEmpty treats null and "" the same, so either one shows the vehicle id
        // instead of the plate.
        if(TextUtils.isEmpty(vehicleCode)){
            helper.setText(R.id.my_item_vid,"车辆ID: "+item.getVehicleId());
        } else {
            helper.setText(R.id.my_item_vid,"车牌号: "+vehicleCode);
        }

        if(!TextUtils.isEmpty(item.getTerminalId())){
            helper.setText(R.id.my_item_mid,"设备号: "+item.getTerminalId());
        }else {
            // A vehicle with no device number shows "未绑定" after the same label.
            helper.setText(R.id.my_item_mid,"设备号: "+ "未绑定");
        }

        // The icon depends only on whether a plate is present. A missing device number does not
        // change it.
        if(TextUtils.isEmpty(vehicleCode)){
            helper.setBackgroundRes(R.id.my_item_state,R.drawable.icon_incomplete);
        }else {
            helper.setBackgroundRes(R.id.my_item_state,R.drawable.icon_finish);

        }
    }
}
