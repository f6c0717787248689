/*
 * Presenter for the personal screen; it stores only the Context from its constructor, which the
 * fragment supplies as its host activity.
 */
package torlaza.lulong.messenger.power.electromobile.fragment.personal;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BasePresenter;

public class PersonalPrenenter extends BasePresenter<PersonalContract.View> implements PersonalContract.Presenter {
    private Context mContext;

    public PersonalPrenenter(Context context) {
        this.mContext = context;
    }

}
