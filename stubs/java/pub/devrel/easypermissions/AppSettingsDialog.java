// Stand-in for EasyPermissions' AppSettingsDialog (pub.devrel.easypermissions): a dialog whose
// positive button opens this app's page in the system settings.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

public class AppSettingsDialog {

    private final Context context;
    private final String title;
    private final String rationale;

    private AppSettingsDialog(Context context, String title, String rationale) {
        this.context = context;
        this.title = title;
        this.rationale = rationale;
    }

    /**
     * Starts the settings screen with a plain startActivity, so no result comes back, unlike
     * EasyPermissions, which starts it for a result under DEFAULT_SETTINGS_REQ_CODE.
     */
    public void show() {
        new AlertDialog.Builder(context).setTitle(title).setMessage(rationale)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> context.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null))))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String rationale;

        public Builder(Activity activity) {
            context = activity;
        }

        public Builder(Fragment fragment) {
            context = fragment.getActivity();
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(context, title, rationale);
        }
    }
}
