/*
 * Fills comment rows for a BaseQuickAdapter list: each CommentList.DataBean.DataListBean supplies
 * its text, add time and real name to three text views of the row layout passed in.
 */
package torlaza.lulong.messenger.power.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.bean.CommentList;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentList.DataBean.DataListBean, BaseViewHolder> {


    public CommentAdapter(int layoutResId, @Nullable List<CommentList.DataBean.DataListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CommentList.DataBean.DataListBean item) {

        // Values are shown exactly as the bean returns them, with no formatting of the date.
        helper.setText(R.id.comment_item_title,item.getTextContent());
        helper.setText(R.id.comment_item_date,item.getAddTime());
        helper.setText(R.id.comment_item_author,item.getRealName());


    }
}
