/*
 * Shows the points history: each row gets a label chosen from the record's type code, its add time
 * and the points earned.
 */
package torlaza.lulong.messenger.power.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.bean.PointsAndRewoards;

import java.util.List;

public class PointsSingleAdapter extends BaseQuickAdapter<PointsAndRewoards.DataBean.DataListBean, BaseViewHolder> {


    public PointsSingleAdapter(int layoutResId, @Nullable List<PointsAndRewoards.DataBean.DataListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, PointsAndRewoards.DataBean.DataListBean item) {

        // 0-----签到 1----提交信息/违法举报2---提交点子3信息/举报被采纳4-点子被采纳

        if (item.getType().equals("0")) {
            // The type must be a non-null string; a code other than "0" to "4" sets no label, so a
            // recycled row keeps the title of the item it showed before.
            helper.setText(R.id.points_item_title, "签到");
        } else if (item.getType().equals("1")) {
            helper.setText(R.id.points_item_title, "提交信息/违法举报");
        } else if (item.getType().equals("2")) {
            helper.setText(R.id.points_item_title, "提交点子");
        } else if (item.getType().equals("3")) {
            helper.setText(R.id.points_item_title, "信息/举报被采纳");
        } else if (item.getType().equals("4")) {
            helper.setText(R.id.points_item_title, "点子被采纳");

        }
        helper.setText(R.id.points_item_date, item.getAddTime());
        // The count is shown with a plus sign, so 5 becomes "+5".
        helper.setText(R.id.points_item_score, "+" + item.getCount());

    }
}
