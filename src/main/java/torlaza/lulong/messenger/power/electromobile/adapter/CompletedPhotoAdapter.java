/*
 * Shows completed-photo items, each with its name as a caption and an image that Picasso loads
 * from the item's URL.
 */
package torlaza.lulong.messenger.power.electromobile.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.electromobile.bean.CompletedPhoto;

import java.util.List;

public class CompletedPhotoAdapter extends BaseQuickAdapter<CompletedPhoto,BaseViewHolder> {
    public CompletedPhotoAdapter(int layoutResId, @Nullable List<CompletedPhoto> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper , CompletedPhoto item) {
        helper.setText(R.id.completed_item_type,item.getName());
        ImageView icon_completed = helper.itemView.findViewById(R.id.completed_item_photo);
        // The default vehicle drawable shows until the download finishes. Picasso then places the
        // image into the given ImageView.
        Picasso.with(helper.itemView.getContext())
                .load(item.getUrl())
                .placeholder(R.drawable.vehicle_default)
                .into(icon_completed);
    }
}
