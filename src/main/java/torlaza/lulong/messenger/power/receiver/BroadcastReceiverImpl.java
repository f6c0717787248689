/*
 * Callback contract for handing each received broadcast Intent onward.
 */
package torlaza.lulong.messenger.power.receiver;

import android.content.Intent;

public interface BroadcastReceiverImpl {

    String excuteReceiverCallback(Intent intent);
}
