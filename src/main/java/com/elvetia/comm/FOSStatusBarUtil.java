package com.elvetia.comm;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class FOSStatusBarUtil {

    private FOSStatusBarUtil() {
    }

    /**
     * Dark status-bar icons on a light bar. Returns 0 where the system cannot do it.
     */
    public static int StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return 0;
        }
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return 1;
    }
}
