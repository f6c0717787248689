/*
 * Shows each mission's title and its add time, with a label, in rows of the layout passed to the
 * constructor.
 */
package torlaza.lulong.messenger.power.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.bean.Mission;

import java.util.List;

public class MissionAdapter extends BaseQuickAdapter<Mission.DataBean.DataListBean, BaseViewHolder> {


    public MissionAdapter(int layoutResId, @Nullable List<Mission.DataBean.DataListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Mission.DataBean.DataListBean item) {

        // Joining with "" turns a null title into the text "null" instead of passing null to
        // setText.
        helper.setText(R.id.mission_title, "" + item.getTitle());
        helper.setText(R.id.mission_time, "发布时间：" + item.getAddTime());


    }
}
