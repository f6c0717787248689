/*
 * Binds loss reports to list rows, showing the plate number, a status label, the loss time and the
 * loss place. The status code picks both the label text and its colour.
 */
package torlaza.lulong.messenger.power.electromobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.electromobile.bean.LossRecord;

import java.util.List;

public class LossRecordAdapter extends BaseQuickAdapter<LossRecord.DataBean,BaseViewHolder> {

    private Context context;

    public LossRecordAdapter(Context context,int layoutResId, @Nullable List<LossRecord.DataBean> data) {
        super(layoutResId, data);
        this.context= context;
    }

    @Override
    protected void convert(BaseViewHolder helper , LossRecord.DataBean item) {

        // Values are joined directly onto the Chinese labels, so a null field shows as the text
        // "null".
        helper.setText(R.id.loss_vehicle_num,"车牌号："+item.getVehicleCode());
        int status = item.getStatus();
        // Fetched as a TextView because both the text and the colour change per status.
        TextView tv_type = helper.getView(R.id.loss_type);
        // Status codes 0, 1, 2 and 5 map to labels. Pending and filed are red, and rejected and
        // completed are dark grey. Any other value clears the label.
        switch (status){
            case 2:
                tv_type.setText("【已立案】");
                tv_type.setTextColor(Color.parseColor("#f05b52"));
                break;
            case 0:
                tv_type.setText("【待审核】");
                tv_type.setTextColor(Color.parseColor("#f05b52"));
                break;
            case 1:
                tv_type.setText("【未通过】");
                tv_type.setTextColor(Color.parseColor("#333333"));
                break;
            case 5:
                tv_type.setText("【已完成】");
                tv_type.setTextColor(Color.parseColor("#333333"));
                break;
            // The default branch does not reset the colour, so a recycled view keeps its last
            // colour. The empty text hides it.
            default:
                tv_type.setText("");
                break;
        }
        helper.setText(R.id.loss_time,"丢失时间："+item.getLossDateTime());
        helper.setText(R.id.loss_point,"丢失地点："+item.getLossAddress());
    }
}
