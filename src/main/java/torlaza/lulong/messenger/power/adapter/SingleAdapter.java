/*
 * Binds list items of two layouts, text-only and text-with-image, choosing the layout from each
 * MultipleItem's type as registered in the constructor. Both layouts show the title, optionally
 * prefixed with a bracketed tip, plus author and add time; the image layout also loads a cover
 * with Picasso or clears it.
 */
package torlaza.lulong.messenger.power.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.bean.MultipleItem;

import java.util.List;

public class SingleAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {

    private Context context;

    public SingleAdapter(Context context, List<MultipleItem> list) {

        super(list);
        this.context = context;
        // 1: text only, 2: text with image
        addItemType(1, R.layout.text_only_rexyclerview_item);
        addItemType(2, R.layout.text_and_img_rexyclerview_item);


    }


    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {
        // The row's view type, set from the item type, picks which set of view ids to fill; any
        // other type binds nothing.
        switch (helper.getItemViewType()) {
            case 1:

                String tip = item.getTip();
                // A tip that is empty, or the text "null" in any case, counts as absent; tip "A"
                // with title "T" gives "【A】T".
                if (TextUtils.isEmpty(tip) || tip.equalsIgnoreCase("null")) {
                    helper.setText(R.id.text_title, item.getTitle());
                } else {
                    helper.setText(R.id.text_title, "【" + tip + "】" + item.getTitle());
                }
                helper.setText(R.id.text_substation, item.getAuthor());
                helper.setText(R.id.text_date, item.getAddTime());

                break;
            case 2:

                String tipimg = item.getTip();
                if (TextUtils.isEmpty(tipimg) || tipimg.equalsIgnoreCase("null")) {
                    helper.setText(R.id.img_title, item.getTitle());
                } else {
                    helper.setText(R.id.img_title, "【" + tipimg + "】" + item.getTitle());
                }
                helper.setText(R.id.img_substation, item.getAuthor());
                helper.setText(R.id.img_date, item.getAddTime());

                // A cover URL of 4 characters or fewer is skipped, and the image view is cleared.
                if (!TextUtils.isEmpty(item.getCoverPicture()) && item.getCoverPicture().length() > 4) {


                    Picasso.with(context).load(item.getCoverPicture()).into((ImageView) helper.getView(R.id.img_image));
                } else {
                    ImageView cover = helper.getView(R.id.img_image);
                    // Cancelling keeps a load still running for an earlier item from filling this
                    // recycled row.
                    Picasso.with(context).cancelRequest(cover);
                    cover.setImageDrawable(null);
                }

                break;

        }

    }
}
