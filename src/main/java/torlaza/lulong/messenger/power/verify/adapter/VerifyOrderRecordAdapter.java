/*
 * Binds each verification order to a list row: order number, time, verified person, the amount
 * prefixed with ￥, and a status text worked out from two state fields.
 */
package torlaza.lulong.messenger.power.verify.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.bean.VerifyRecord;

import java.util.List;

/**
 * 核验订单列表：订单号、下单时间、被核验人、金额和状态
 */
public class VerifyOrderRecordAdapter extends BaseQuickAdapter<VerifyRecord.DataBean, BaseViewHolder> {

    /**
     * The context is not kept; only the row layout and the data list reach the base adapter.
     */
    public VerifyOrderRecordAdapter(Context context, int layoutResId, List<VerifyRecord.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VerifyRecord.DataBean item) {
        helper.setText(R.id.verify_record_order_no_tv, item.getOrderNo())
                .setText(R.id.verify_record_time_tv, item.getOrderTime())
                .setText(R.id.verify_record_name_tv, item.getAuthenticationUser())
                .setText(R.id.verify_record_money_tv, "￥" + item.getMoney())
                .setText(R.id.verify_record_state_tv, state(item));
    }

    /**
     * 未支付看 IsState，已支付看 AuthenticationState（与列表点击的分支一致）
     */
    private static String state(VerifyRecord.DataBean item) {
        // An IsState of 0 wins over any authentication state, so an unpaid order shows 未支付 even
        // when AuthenticationState is 1.
        if (item.getIsState() == 0) {
            return "未支付";
        }
        switch (item.getAuthenticationState()) {
            case 1:
                return "认证成功";
            case 2:
                return "认证失败";
            case 9:
                return "待比对";
            default:
                // Any other code, 0 included, shows as still in progress.
                return "认证中";
        }
    }
}
