/*
 * Static helpers that wrap Android view, dialog and toast calls. No state is kept between calls.
 * The two titled dialogs hand each button press to the caller's AlertDialogInterface.
 */
package torlaza.lulong.messenger.power.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

public class ViewUtil {
    /**
     * Uses INVISIBLE rather than GONE, so the hidden view keeps its layout space. A null view is
     * ignored.
     */
    public static void dismissLoadingView(View loadingview) {
        if (loadingview != null) {
            loadingview.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds a Holo light dialog whose confirm and cancel buttons forward to
     * action.onPostiveButton and action.onNegativeButton. The action must be non-null before
     * either button is tapped.
     */
    public static void showTitleAlertDialog(Activity activity, String title, final AlertDialogInterface action) {
        new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT).setTitle(title).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                action.onPostiveButton();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                action.onNegativeButton();
            }
        }).show();
    }

    /**
     * Shows only a confirm button, and setCancelable(false) stops back presses and outside taps
     * from closing it. The dialog can only be left through onPostiveButton.
     */
    public static void showTitleAlertDialogSingle(Activity activity, String title, final AlertDialogInterface action) {
        new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT).setTitle(title).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                action.onPostiveButton();
            }
        }).setCancelable(false).show();
    }

    public static void showToastGravityCenter(Context context, String msg, int length) {
        Toast toast = Toast.makeText(context, msg, length);
        // Centre gravity with a y offset of 250 places the toast 250 pixels below the middle of
        // the screen.
        toast.setGravity(Gravity.CENTER, 0, 250);
        toast.show();
    }

    public static void showMultiSelectedDialog(Context context, String[] items) {
        AlertDialog.Builder multiBuilder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        // The listener is empty, so picking an item only closes the dialog and nothing learns
        // which item was chosen.
        multiBuilder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        multiBuilder.show();
    }
}
