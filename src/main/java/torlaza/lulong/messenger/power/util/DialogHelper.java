package torlaza.lulong.messenger.power.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * Title-less dialogs whose content is a custom view or layout.
 */
public class DialogHelper {
    /**
     * A dialog showing view; the caller shows it.
     */
    public static Dialog getCustomDialog(Context context, View view) {
        Dialog dialog = getCustomDialog(context, true);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * An empty dialog; fill and show it with setContentView(Dialog, int, int).
     */
    public static Dialog getCustomDialog(Context context, boolean cancelable) {
        return prepare(new Dialog(context), cancelable);
    }

    public static Dialog getCustomDialogWithTheme(Context context, boolean cancelable, int style) {
        return prepare(new Dialog(context, style), cancelable);
    }

    private static Dialog prepare(Dialog dialog, boolean cancelable) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    /**
     * Shows the dialog with the layout at the given gravity and returns its window, in which the
     * caller finds the layout's views.
     */
    public static Window setContentView(Dialog dialog, int layoutRes, int gravity) {
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(layoutRes);
        window.setGravity(gravity);
        return window;
    }
}
