/*
 * Binds news items to list rows: title, text and add time go to text views, and a cover picture is
 * loaded with Picasso into a rounded image when the item has one. Because rows are recycled, each
 * bind either starts a new load or clears the old image.
 */
package torlaza.lulong.messenger.power.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.bean.HomeNews;
import torlaza.lulong.messenger.power.electromobile.transform.RoundTransform;

import java.util.List;

public class HomeNewsAdapter extends BaseQuickAdapter<HomeNews.DataBean.BottomNewsListBean, BaseViewHolder> {


    public HomeNewsAdapter(int layoutResId, @Nullable List<HomeNews.DataBean.BottomNewsListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, HomeNews.DataBean.BottomNewsListBean item) {

        helper.setText(R.id.news_item_title_tv, item.getTitle());
        helper.setText(R.id.news_item_content_tv, item.getTextContent());
        helper.setText(R.id.news_item_date_tv, item.getAddTime());
        // A cover is loaded only when a URL is present. Otherwise any pending load is cancelled
        // and the image view is cleared.
        if (!TextUtils.isEmpty(item.getCoverPicture())) {
            // RoundTransform rounds the loaded bitmap, and the placeholder drawable shows until
            // the picture arrives.
            Picasso.with(helper.itemView.getContext())
                    .load(item.getCoverPicture())
                    .transform(new RoundTransform(18))
                    .placeholder(R.drawable.home_news_placehoder)
                    .into((ImageView) helper.itemView.findViewById(R.id.news_item_pic_iv));
        } else {
            ImageView coverIv = helper.itemView.findViewById(R.id.news_item_pic_iv);
            // A recycled row may still have a load running for an earlier item; cancelling it
            // keeps that picture off this row.
            Picasso.with(helper.itemView.getContext()).cancelRequest(coverIv);
            coverIv.setImageDrawable(null);
        }

    }
}
