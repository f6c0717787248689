/*
 * Heart-rate presenter that only keeps the Context passed in; it adds no behaviour beyond
 * BasePresenter.
 */
package torlaza.lulong.messenger.power.wristbands.fragment.heartrate;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BasePresenter;

public class HeartRatePrenenter extends BasePresenter<HeartRateContract.View> implements HeartRateContract.Presenter {
    private Context mContext;

    public HeartRatePrenenter(Context context) {
        this.mContext = context;
    }
}
