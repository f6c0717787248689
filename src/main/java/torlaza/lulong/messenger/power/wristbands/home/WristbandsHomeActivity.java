/*
 * Shows the wristband home screen: a Baidu map with the user's location and a marker for the
 * wristband device, a battery bar, and a slide-in menu that opens other wristband screens.
 * bindView sets up the map and starts location, first asking for permission on Android 6.0 and
 * later. LocationUtils sends each fix to locationListener, which updates the my-location layer.
 * The first fix also centres the map and reads the device data from the launching intent to
 * animate the battery, start a reverse geocode and drop the device marker; later fixes only refit
 * the view around both points. Tapping the device marker shows an info window with the device id
 * and the geocoded address, and the lifecycle methods pause, restart and release the map, location
 * and bitmaps.
 */
package torlaza.lulong.messenger.power.wristbands.home;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.util.LocationUtils;
import torlaza.lulong.messenger.power.util.PermissionCheckUtil;
import torlaza.lulong.messenger.power.util.ViewUtil;
import torlaza.lulong.messenger.power.wristbands.bean.WLogin;
import torlaza.lulong.messenger.power.wristbands.healthy.HealthyActivity;
import torlaza.lulong.messenger.power.wristbands.mine.WMineActivity;
import torlaza.lulong.messenger.power.wristbands.my.MyWristbandsActivity;
import torlaza.lulong.messenger.power.wristbands.track.WTrackActivity;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 手环主页
 */
public class WristbandsHomeActivity extends BaseActivity {

    @BindView(R.id.w_home_mapview)
    MapView mapView ;
    @BindView(R.id.battery_bar)
    ProgressBar progressBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.w_title_tv)
    TextView tvTitle;

    private BaiduMap baiduMap;
    private MyLocationData locData;

    /**
     * Request code passed to EasyPermissions when the location permission is requested.
     */
    private static final int LOCATION_REQUEST_CODE =107;

    /**
     * Icon for the my-location layer, loaded from assets and recycled in onDestroy.
     */
    BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromAsset("w_location.png");
    /**
     * True until the first location fix arrives; locationListener checks it so the one-time device
     * setup runs only once.
     */
    private boolean isFirstLoc = true;
    private LocationUtils locationUtils;
    /**
     * Last fix as a LatLng. It is null until the first fix, and both reLocation and the zoomToSpan
     * calls check for that.
     */
    private LatLng center;
    private double currentLat;
    private double currentLng;
    /**
     * Never changed from 0 in this class, so the my-location arrow keeps a fixed heading.
     */
    private float mCurrentDirection = 0;
    /**
     * A single MarkerOptions that is reused and overwritten for each marker drawn.
     */
    private MarkerOptions marksOptions = new MarkerOptions();

    /**
     * Animates a progress bar from 0 to value over 3 seconds, passing each integer step to
     * setProgress; a battery of 80, for example, moves the bar through 0..80.
     */
    private void setAnimation(final ProgressBar view, final int value) {
       final ValueAnimator animator = ValueAnimator.ofInt(0, value).setDuration(3000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int current = (int) valueAnimator.getAnimatedValue();
                view.setProgress(current);
            }
        });
        animator.start();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_wristbands_home;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void initData() {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showFaild() {

    }

    @Override
    public void showNoNet() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        //设置自定义字体
        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/mini.ttf");
        tvTitle.setTypeface(custom_font);

        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        startLocation();
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Only markers whose icon is the same descriptor object as the bitmap field open
                // an info window. Returning true for every marker consumes each tap, including
                // taps on other markers.
                if(marker.getIcon()==bitmap){
                    // The device bean that drawMarkPointView stored under "info"; if it is null,
                    // the id text keeps its layout default.
                    WLogin.DataBean dataBean = (WLogin.DataBean) marker.getExtraInfo().getSerializable("info");
                    LayoutInflater inflater = LayoutInflater.from(WristbandsHomeActivity.this);
                    View view = inflater.inflate(R.layout.dialog_home_layout,null);
                    TextView textView = (TextView) view.findViewById(R.id.dialog_home_electromobile_num);
                    TextView address = (TextView) view.findViewById(R.id.dialog_home_electromobile_location);

                    if(dataBean !=null){
                        textView.setText("手环号:"+dataBean.getDeviceId());
                    }
                    // The address appears only after the reverse geocode has answered; until then
                    // the text view keeps its layout default.
                    if(!TextUtils.isEmpty(mCurrentWristbandAddress)){
                        address.setText(mCurrentWristbandAddress);
                    }
                    LatLng position = marker.getPosition();
                    // 在标记位置上方显示信息窗
                    InfoWindow infoWindow = new InfoWindow(view,position,-150);
                    baiduMap.showInfoWindow(infoWindow);
                }
                return true;
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on the plain map closes any open device info window. Returning false for
                // POI taps leaves those taps to the map.
                baiduMap.hideInfoWindow();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });

    }
    /**
     * Device marker icon; the marker click handler compares marker icons against this exact
     * reference.
     */
    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.w_device_icon);
    List<Marker> markerList = new ArrayList<>();
    /**
     * Device position from the launching intent. It stays null when the intent has no usable
     * coordinates, which stops every zoomToSpan call.
     */
    private LatLng currentDeviceLatlng;
    /**
     * Set asynchronously by the reverse geocode callback and null until that callback runs.
     */
    private String mCurrentWristbandAddress;
    /**
     * Kept so that onDestroy can release the geocoder.
     */
    private GeoCoder mGeoCoder;

    /**
     * Called on the first location fix: animates the battery, starts the reverse geocode and adds
     * the device marker.
     */
    private void initDeviceLocation() {
        Intent intent = getIntent();
        if(intent!=null){
            // The login bean comes in under the "data" extra; without it no battery, marker or
            // toast is shown.
            WLogin.DataBean dataBean = (WLogin.DataBean) intent.getSerializableExtra("data");
            if(dataBean!=null){
                int battery = dataBean.getBattery();
                setAnimation(progressBar,battery);
                String deviceLat_bd = dataBean.getDeviceLat_BD();
                String deviceLon_bd = dataBean.getDeviceLon_BD();
                // Both coordinate strings must be non-empty; otherwise a toast reports that no
                // wristband is bound. Double.valueOf throws a NumberFormatException if either
                // string is not numeric.
                if(!TextUtils.isEmpty(deviceLat_bd) && !TextUtils.isEmpty(deviceLon_bd)){
                   if(!TextUtils.isEmpty(deviceLat_bd) && !TextUtils.isEmpty(deviceLon_bd)){
                       Double latitude = Double.valueOf(deviceLat_bd);
                       Double longitude = Double.valueOf(deviceLon_bd);
                       currentDeviceLatlng = new LatLng( latitude,longitude);
                       GeoCoder coder = GeoCoder.newInstance();
                       mGeoCoder = coder;
                       coder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                           @Override
                           public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                           }

                           @Override
                           public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                               // Runs later in the geocoder callback and keeps only the address
                               // string, for use by the info window.
                               mCurrentWristbandAddress = reverseGeoCodeResult.getAddress();
                           }
                       });
                       coder.reverseGeoCode(new ReverseGeoCodeOption().location(currentDeviceLatlng));

                       // Adds the marker right away without waiting for the geocode.
                       drawMarkPointView(latitude,longitude,dataBean);
                   }

                }else{
                    ViewUtil.showToastGravityCenter(this,"尚未绑定手环",Toast.LENGTH_SHORT);
                }
            }
        }
    }
    /**
     * 绘制设备--客户端mark。(图标bitmap（需自己指定）)
     *
     * @param deviceLat 位置信息
     * @param deviceLng 位置信息
     * @param dataBean 设备信息，存入标记的附加信息
     */
    private void drawMarkPointView(final double deviceLat, final double deviceLng,WLogin.DataBean dataBean) {
        LatLng llA = new LatLng(deviceLat, deviceLng);
        // The shared marksOptions gets a new position and the device icon on each call, and the
        // marker drops in with an animation.
        marksOptions.position(llA).icon(bitmap);
        marksOptions.animateType(MarkerOptions.MarkerAnimateType.drop);
        Marker marker = (Marker) baiduMap.addOverlay(marksOptions);
        Bundle bundle = new Bundle();
        bundle.putSerializable("info",dataBean);
        // Stores the bean on the marker so the click handler can read the device id back.
        marker.setExtraInfo(bundle);
        LatLng ll = new LatLng(deviceLat, deviceLng);
        // Centres the map on the device and leaves the zoom unchanged.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
        baiduMap.setMapStatus(u);
        markerList.add(marker);
    }



    /**
     * On Android 6.0 and later, initLocation runs only if the permission is already granted when
     * this is called; otherwise only a request is made, and locationUtils stays null, so
     * reLocation routes back here.
     */
    private void startLocation() {
        // 动态权限申请
        if (PermissionCheckUtil.isSDK23()) {
            if (EasyPermissions.hasPermissions(this, PermissionCheckUtil.LOCATION_PERMISSION)) {
                initLocation();
            } else {
                EasyPermissions.requestPermissions(this, "地点功能需要申请定位权限", LOCATION_REQUEST_CODE, PermissionCheckUtil.LOCATION_PERMISSION);
            }
        } else {
            // 6.0以下直接走正常的逻辑
            initLocation();
        }
    }
    /**
     * Turns on the my-location layer in NORMAL mode with the custom icon, sets the tilt to 0, then
     * creates LocationUtils, starts it and registers locationListener to receive fixes.
     */
    private void initLocation() {
        // open the location layer
        baiduMap.setMyLocationEnabled(true);
        MyLocationConfiguration.LocationMode current = MyLocationConfiguration.LocationMode.NORMAL;
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.overlook(0);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        MyLocationConfiguration configuration = new MyLocationConfiguration(current, true, mCurrentMarker);
        baiduMap.setMyLocationConfiguration(configuration);
        locationUtils = new LocationUtils(this, LocationUtils.DIALOG_GTYPE_SETTING);
        locationUtils.setPermition();
        locationUtils.startLocation();
        locationUtils.getLocationListener(locationListener);
    }

    LocationUtils.LocationListener locationListener = new LocationUtils.LocationListener() {

        @Override
        public void locationDateBack(BDLocation location) {
            // Ignores null fixes and any fix that arrives after onDestroy has cleared mapView.
            if (location == null || mapView == null)
                return;
            // 设置位置
            center = new LatLng( location.getLatitude(),location.getLongitude());
            currentLat = location.getLatitude();
            currentLng = location.getLongitude();
            // The accuracy circle uses the fix radius, and the heading uses the fixed
            // mCurrentDirection.
            locData = new MyLocationData.Builder().accuracy(location.getRadius())
                    .direction(mCurrentDirection).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(locData);
            // 首次定位.更新设备位置。
            if (isFirstLoc) {
                // On the first fix the map zooms to level 18 on the user. isFirstLoc is cleared
                // before initDeviceLocation so that the device marker and geocode are set up only
                // once.
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder s = new MapStatus.Builder();
                s.target(ll).zoom(18.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(s.build()));
                isFirstLoc = false;
                initDeviceLocation();
                // When the device has a position, this bounds fit replaces the zoom-18 view so
                // both the user and the device stay visible.
                if (center != null && currentDeviceLatlng!=null) {
                    zoomToSpan(center,currentDeviceLatlng);
                }
            } else {
                // 设备位置来自登录数据，已绘制，只重新适配视野
                if (center != null && currentDeviceLatlng!=null) {
                    zoomToSpan(center,currentDeviceLatlng);
                }
            }
        }
    };

    /**
     * 设置缩放级别
     */
    private void zoomToSpan(LatLng latLng1, LatLng latLng2) {
        // Builds the smallest bounds that contain both points and fits them into the map view,
        // shrunk by 200 pixels in width and 400 in height; a 1080x1600 view, for example, fits the
        // bounds into 880x1200.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        LatLngBounds bounds;
        // 想要显示的点必须都包含进来，否则不会显示所有的点（出现部分点无法显示的情况）
        builder.include(latLng2);
        builder.include(latLng1);
        bounds = builder.build();
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(bounds, mapView.getWidth() - 200,
                mapView.getHeight() - 400);
        baiduMap.animateMapStatus(u);
    }



    /**
     * Opens the menu dialog anchored bottom-right, with a width of the screen minus 30 and raised
     * 90 pixels, then wires up its views. The lookups come after show because the dialog sets its
     * content view in onCreate, which show triggers.
     */
    @OnClick(R.id.w_home_menu)
    public void menu(){
        final HomeDialog dialog = new HomeDialog(WristbandsHomeActivity.this
                , R.style.wristband_home_dialog, R.layout.w_home_menu_dialog);
        dialog.show();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        int i = dm.widthPixels;
        attributes.width = i-30;
        attributes.y = 90;
        window.setAttributes(attributes);
        View menuLayout = window.findViewById(R.id.w_home_menu_linearlayout);
        // Tapping the menu body or the close icon runs HomeDialog's animated dismiss.
        menuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ImageView ivClose = (ImageView) window.findViewById(R.id.dialog_dismiss_iv);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView histroy = (TextView) window.findViewById(R.id.w_menu_histroy);
        TextView health = (TextView) window.findViewById(R.id.w_menu_health);
        TextView wrists = (TextView) window.findViewById(R.id.w_menu_wrist);
        TextView personal = (TextView) window.findViewById(R.id.w_menu_personal);
        // Each menu entry starts its screen without dismissing the dialog.
        histroy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WristbandsHomeActivity.this, WTrackActivity.class);
                startActivity(intent);
            }
        });
        health.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WristbandsHomeActivity.this, HealthyActivity.class);
                startActivity(intent);
            }
        });
        wrists.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WristbandsHomeActivity.this, MyWristbandsActivity.class);
                startActivity(intent);
            }
        });
        personal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WristbandsHomeActivity.this, WMineActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // activity 暂停时同时暂停地图控件
        mapView.onPause();
    }

    /**
     * Turns off the location layer and stops updates while the screen is hidden; onResume turns
     * them back on.
     */
    @Override
    public void onStop() {
        super.onStop();
        // 当退出界面时,关闭定位
        baiduMap.setMyLocationEnabled(false);
        if (locationUtils != null) {
            locationUtils.stopLocation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // activity 恢复时同时恢复地图控件
        mapView.onResume();
        // locationUtils stays null until initLocation has run, for example while permission is
        // still pending, so in that case nothing is restarted.
        if (locationUtils != null) {
            baiduMap.setMyLocationEnabled(true);
            locationUtils.startLocation();
        }
    }
    @OnClick(R.id.w_home_relocation)
    public void reLocation() {
        // Recentres at zoom 18 on the last stored fix; if location was never set up, this goes
        // back through the permission check.
        baiduMap.setMyLocationEnabled(true);
        if (locationUtils != null) {
            locationUtils.startLocation();
            // Uses the last fix stored by the listener; before any fix the first fix centres the map.
            if (center != null) {
                LatLng ll = new LatLng(currentLat,
                        currentLng);
                MapStatus.Builder s = new MapStatus.Builder();
                s.target(ll).zoom(18.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(s.build()));
            }

        } else {
            startLocation();
        }
    }
    @Override
    public void onDestroy() {
        // Destroys the map view and sets it to null so late location callbacks return early. Then
        // it stops location, recycles both marker bitmaps and destroys the geocoder, all before
        // the base onDestroy.
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        if (locationUtils != null) {
            locationUtils.stopLocation();
        }
        if (mCurrentMarker != null) {
            mCurrentMarker.recycle();
        }
        if (bitmap != null) {
            bitmap.recycle();
        }
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
        }
        super.onDestroy();
    }
}
