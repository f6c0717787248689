/*
 * Lists local photos as draggable thumbnails, each with a delete control whose taps go to the
 * adapter's item-child click listener.
 */
package torlaza.lulong.messenger.power.adapter;

import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.bean.Photo;

import java.util.List;

public class PhotoAdapter extends BaseItemDraggableAdapter<Photo, BaseViewHolder> {


    public PhotoAdapter(int layoutResId, List<Photo> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Photo item) {

        helper.addOnClickListener(R.id.item_del);
        Log.e("mingguo", "conver path " + item.path);
        Picasso.with(helper.itemView.getContext())
                .load("file://" + item.path)
                .resize(300, 300)
                .centerCrop()
                .into((ImageView) helper.itemView.findViewById(R.id.item_pic));
    }
}
