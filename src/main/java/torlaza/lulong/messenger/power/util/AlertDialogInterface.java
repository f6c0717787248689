package torlaza.lulong.messenger.power.util;

/**
 * Button callbacks of the ViewUtil alert dialogs.
 */
public interface AlertDialogInterface {
    void onPostiveButton();

    void onNegativeButton();
}
