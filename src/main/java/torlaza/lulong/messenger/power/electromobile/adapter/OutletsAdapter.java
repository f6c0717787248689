/*
 * Binds service outlets to list rows, showing name, phone, opening hours and address, with labels
 * on the last two.
 */
package torlaza.lulong.messenger.power.electromobile.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.electromobile.bean.OutletsList;

import java.util.List;

public class OutletsAdapter extends BaseQuickAdapter<OutletsList.DataBean.DataListBean, BaseViewHolder> {

    private Context context;

    public OutletsAdapter(Context context,int layoutResId, @Nullable List<OutletsList.DataBean.DataListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper , OutletsList.DataBean.DataListBean item) {
        // Name and phone are shown as they are. Hours and address get Chinese labels in front.
        helper.setText(R.id.outlets_name,item.getShowItemName());
        helper.setText(R.id.outlets_tel,item.getShowItemPhone());
        helper.setText(R.id.outlets_time,"营业时间："+item.getBusinessHours());
        helper.setText(R.id.outlets_address,"地址："+item.getShowItemAddress());
    }
}
