/*
 * Presenter for the message screen. It only stores the Context it is given, which MessageActivity
 * passes as itself.
 */
package torlaza.lulong.messenger.power.electromobile.activity.message;

import android.content.Context;

import torlaza.lulong.messenger.power.base.BasePresenter;

public class MessagePrenenter extends BasePresenter<MessageContract.View> implements MessageContract.Presenter {
    private Context mContext;

    public MessagePrenenter(Context context) {
        this.mContext = context;
    }

}
