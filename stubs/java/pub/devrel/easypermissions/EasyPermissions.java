// Stand-in for EasyPermissions (pub.devrel.easypermissions): checks and requests runtime
// permissions through the support library and hands the results to PermissionCallbacks.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class EasyPermissions {

    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, String rationale, int requestCode, String... perms) {
        boolean explain = false;
        for (String perm : perms) {
            explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        // Asks even when all perms are already granted; EasyPermissions then skips the request and
        // reports them granted to the callbacks.
        request(activity, explain ? rationale : null, () -> ActivityCompat.requestPermissions(activity, perms, requestCode));
    }

    public static void requestPermissions(Fragment fragment, String rationale, int requestCode, String... perms) {
        boolean explain = false;
        for (String perm : perms) {
            explain |= fragment.shouldShowRequestPermissionRationale(perm);
        }
        request(fragment.getActivity(), explain ? rationale : null, () -> fragment.requestPermissions(perms, requestCode));
    }

    /** Shows the rationale first when the user has turned the request down before. */
    private static void request(Context context, String rationale, Runnable ask) {
        if (rationale == null) {
            ask.run();
            return;
        }
        // Only OK and not cancellable, so the request always follows; the library's rationale
        // dialog also offers cancel, which reports the permissions denied.
        new AlertDialog.Builder(context).setMessage(rationale).setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> ask.run()).show();
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        // Methods marked @AfterPermissionGranted are never run here, unlike in the library.
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
        }
    }

    /** A denied permission whose rationale may no longer be shown was denied for good. */
    public static boolean somePermissionPermanentlyDenied(Activity activity, List<String> perms) {
        for (String perm : perms) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                return true;
            }
        }
        return false;
    }

    public static boolean somePermissionPermanentlyDenied(Fragment fragment, List<String> perms) {
        for (String perm : perms) {
            if (!fragment.shouldShowRequestPermissionRationale(perm)) {
                return true;
            }
        }
        return false;
    }
}
