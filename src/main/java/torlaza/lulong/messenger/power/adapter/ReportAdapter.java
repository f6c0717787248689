/*
 * Lists reports with a bracketed category tag: report types show discovery time and place, while
 * the idea type shows its submission time and an empty place.
 */
package torlaza.lulong.messenger.power.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.bean.Report;

import java.util.List;

public class ReportAdapter extends BaseQuickAdapter<Report.DataBean.DataListBean, BaseViewHolder> {

    String address = "";

    Context context;

    public ReportAdapter(Context context, int layoutResId, @Nullable List<Report.DataBean.DataListBean> data) {
        super(layoutResId, data);
        this.context=context;
    }


    @Override
    protected void convert(BaseViewHolder helper, Report.DataBean.DataListBean item) {

        helper.setText(R.id.report_title, item.getTitle());


        int type = item.getType();//类别(0-违法举报,1-其他类别,其余-金点子)
        helper.setText(R.id.report_time, "发现时间："+item.getDiscoveryTime());
        helper.setText(R.id.report_point, "发现地点："+item.getPointName());
        // Time and place are always written first and the idea branch overwrites them, so each
        // field is reset on every bind of a recycled row; type 2, for example, shows "【金点子】", the
        // add time and a blank place.
        if (type == 0) {

            helper.setText(R.id.report_type, "【违法举报】");

        } else if (type == 1) {

            helper.setText(R.id.report_type, "【其他类别】");
        } else {
            helper.setText(R.id.report_type, "【金点子】");
            helper.setText(R.id.report_time, "提交时间："+item.getAddTime());
            helper.setText(R.id.report_point,"");
        }

    }
}
