package torlaza.lulong.messenger.power.util;

import android.os.SystemClock;

/**
 * Guards a button against repeated taps.
 */
public class ButtonClickUtil {
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    /**
     * True when at least one second has passed since the last allowed click, i.e. this click
     * may go ahead; it then becomes the last allowed click.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
