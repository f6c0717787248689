/*
 * Binds Baidu map search results to list rows through BaseQuickAdapter, showing each PoiInfo's
 * name and address in the row layout given to the constructor.
 */
package torlaza.lulong.messenger.power.adapter;

import android.support.annotation.Nullable;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import torlaza.lulong.messenger.power.R;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {


    public AddressAdapter(int layoutResId, @Nullable List<PoiInfo> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {

        helper.setText(R.id.poi_title, item.getName());
        // The address comes from the public field rather than a getter.
        helper.setText(R.id.poi_address, item.address);

    }
}
