/*
 * Presenter for the news screen; it keeps only the Context given to its constructor and adds
 * nothing to BasePresenter.
 */
package torlaza.lulong.messenger.power.electromobile.fragment.news;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BasePresenter;

public class NewsPrenenter extends BasePresenter<NewsContract.View> implements NewsContract.Presenter {
    private Context mContext;

    public NewsPrenenter(Context context) {
        this.mContext = context;
    }
}
