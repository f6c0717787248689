package torlaza.lulong.messenger.power.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Wraps the Baidu LocationClient for the map screens: while started it reports a bd09ll fix with
 * its address every SCAN_SPAN ms to the listener given to getLocationListener.
 */
public class LocationUtils {
    /** Dialog type: when GPS is off, setPermition offers the system location settings. */
    public static final int DIALOG_GTYPE_SETTING = 1;
    /** The screens' own location request code, so their permission callbacks start location again. */
    private static final int LOCATION_REQUEST_CODE = 106;
    private static final int SCAN_SPAN = 5000;

    private final Context context;
    private final int dialogType;
    private final LocationClient client;
    private LocationListener listener;

    public interface LocationListener {
        void locationDateBack(BDLocation location);
    }

    public LocationUtils(Context context, int dialogType) {
        this.context = context;
        this.dialogType = dialogType;
        client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(SCAN_SPAN);
        client.setLocOption(option);
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (listener != null) {
                    listener.locationDateBack(location);
                }
            }
        });
    }

    /**
     * Asks for the location permission when it is missing. When GPS is off and the type is
     * DIALOG_GTYPE_SETTING, a dialog offers the system location settings.
     */
    public void setPermition() {
        if (!(context instanceof Activity)) {
            return;
        }
        final Activity activity = (Activity) context;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PermissionCheckUtil.LOCATION_PERMISSION, LOCATION_REQUEST_CODE);
        }
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (dialogType == DIALOG_GTYPE_SETTING && !manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            ViewUtil.showTitleAlertDialog(activity, "系统检测到未开启GPS定位服务,是否前往设置开启?", new AlertDialogInterface() {
                @Override
                public void onPostiveButton() {
                    activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }

                @Override
                public void onNegativeButton() {
                }
            });
        }
    }

    /** Starts the updates; when they already run, asks for a fresh fix. */
    public void startLocation() {
        if (client.isStarted()) {
            client.requestLocation();
        } else {
            client.start();
        }
    }

    public void stopLocation() {
        client.stop();
    }

    public void getLocationListener(LocationListener listener) {
        this.listener = listener;
    }
}
