/*
 * Binds proxy registration records to list rows, showing the plate number, owner and registration
 * time, and a chip marker only for vehicles without a bound chip.
 */
package torlaza.lulong.messenger.power.electromobile.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.electromobile.bean.ProxyRegistedRecord;

import java.util.List;

public class ProxyRegistedRecordAdapter extends BaseQuickAdapter<ProxyRegistedRecord.DataBean.DataListBean, BaseViewHolder> {

    private Context context;

    public ProxyRegistedRecordAdapter(Context context, int layoutResId, @Nullable List<ProxyRegistedRecord.DataBean.DataListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProxyRegistedRecord.DataBean.DataListBean item) {
        helper.setText(R.id.proxy_record_item_vehicle_code,"车牌号:"+item.getVehicleCode());
        helper.setText(R.id.proxy_record_item_owner,item.getOwnerName());
        helper.setText(R.id.proxy_record_item_date,item.getRegisterTime());
        TextView tv_chip = helper.getView(R.id.proxy_record_item_chip);
        boolean bindChip = item.isBindChip();
        // Both branches set visibility, because a recycled row may still carry the other state.
        // GONE also frees the marker's space in the layout.
        if(bindChip){
            tv_chip.setVisibility(View.GONE);
        }else {
            tv_chip.setVisibility(View.VISIBLE);
        }

    }
}
