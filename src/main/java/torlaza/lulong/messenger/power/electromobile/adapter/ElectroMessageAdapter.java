/*
 * Adapter for Message rows using the given layout. Its convert sets no view from the item, so each
 * row shows the layout as it was inflated.
 */
package torlaza.lulong.messenger.power.electromobile.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import torlaza.lulong.messenger.power.electromobile.bean.Message;

import java.util.List;

public class ElectroMessageAdapter extends BaseQuickAdapter<Message,BaseViewHolder> {

    public ElectroMessageAdapter(int layoutResId, @Nullable List<Message> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper , Message item) {
    }
}
