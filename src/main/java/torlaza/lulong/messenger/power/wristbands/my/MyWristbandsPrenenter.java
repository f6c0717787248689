/*
 * Presenter for the wristband list that keeps the Context passed to its constructor; it makes no
 * requests and calls no view methods.
 */
package torlaza.lulong.messenger.power.wristbands.my;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BasePresenter;

public class MyWristbandsPrenenter extends BasePresenter<MyWristbandsContract.View> implements MyWristbandsContract.Presenter{

    private Context mContext;

    public MyWristbandsPrenenter(Context context){
        mContext = context;

    }
}
