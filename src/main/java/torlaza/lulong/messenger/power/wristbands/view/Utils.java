/*
 * Converts density-independent and scale-independent sizes to pixels using the display metrics of
 * the given Resources.
 */
package torlaza.lulong.messenger.power.wristbands.view;

import android.content.res.Resources;

public final class Utils {
    private Utils() {
    }

    public static float dp2px(Resources resources, float dp) {
        final float scale = resources.getDisplayMetrics().density;
        // The added 0.5 rounds to nearest when the result is truncated; 10 dp at density 2 gives
        // 20.5.
        return dp * scale + 0.5f;
    }

    public static float sp2px(Resources resources, float sp) {
        final float scale = resources.getDisplayMetrics().scaledDensity;
        return sp * scale;
    }
}
