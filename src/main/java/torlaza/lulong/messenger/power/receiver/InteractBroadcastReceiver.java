/*
 * Wraps a BroadcastReceiver around an Activity. Each added action goes into one IntentFilter, and
 * every matching Intent that carries an action is passed to the callback. Call addBroadcastAction
 * before registerBroadcast, because the filter is handed to the Activity at registration.
 * unregisterPluginReceiver then detaches the receiver.
 */
package torlaza.lulong.messenger.power.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

public class InteractBroadcastReceiver extends BroadcastReceiver {

    private IntentFilter filter;

    private Activity mActivity;

    private BroadcastReceiverImpl mImpl;

    private List<String> mActionList;


    public InteractBroadcastReceiver(Activity activity, BroadcastReceiverImpl receiverImpl) {
        this.mImpl = receiverImpl;
        this.mActivity = activity;
        this.filter = new IntentFilter();
        this.mActionList = new ArrayList<>();
    }

    public void addBroadcastAction(String action) {
        this.filter.addAction(action);
        this.mActionList.add(action);
    }

    public void registerBroadcast() {
        mActivity.registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents without an action are dropped, so the callback never sees a null action; the
        // string it returns is ignored.
        if (intent != null && intent.getAction() != null) {
            mImpl.excuteReceiverCallback(intent);
        }
    }

    public void unregisterPluginReceiver() {
        mActionList.clear();
        mActivity.unregisterReceiver(this);
    }
}
