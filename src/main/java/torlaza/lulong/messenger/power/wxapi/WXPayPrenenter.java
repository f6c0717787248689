/*
 * Presenter for the pay screen that only stores the Context passed in by WXPayEntryActivity and
 * adds no behaviour of its own.
 */
package torlaza.lulong.messenger.power.wxapi;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BasePresenter;

public class WXPayPrenenter extends BasePresenter<WXPayContract.View> implements WXPayContract.Presenter{
    private Context mContext;

    public WXPayPrenenter(Context context) {
        this.mContext =context;
    }
}
