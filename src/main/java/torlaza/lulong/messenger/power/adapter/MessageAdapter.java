/*
 * Fills message rows for a BaseQuickAdapter list, showing each item's send time, title and message
 * content in three text views of the given row layout, with no formatting.
 */
package torlaza.lulong.messenger.power.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.bean.Message;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<Message.DataBean.DataListBean, BaseViewHolder> {


    public MessageAdapter(int layoutResId, @Nullable List<Message.DataBean.DataListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Message.DataBean.DataListBean item) {

        // Send time is shown as the raw string from the bean.
        helper.setText(R.id.message_item_date,item.getSendTime());
        helper.setText(R.id.message_item_title,item.getTitle());
        helper.setText(R.id.msg_item_detail,item.getMsgContent());


    }
}
