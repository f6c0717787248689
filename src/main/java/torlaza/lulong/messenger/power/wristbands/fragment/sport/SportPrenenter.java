/*
 * Sport presenter that only stores the Context it receives, adding nothing to BasePresenter.
 */
package torlaza.lulong.messenger.power.wristbands.fragment.sport;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BasePresenter;

public class SportPrenenter extends BasePresenter<SportContract.View> implements SportContract.Presenter {
    private Context mContext;

    public SportPrenenter(Context context) {
        this.mContext = context;
    }

}
