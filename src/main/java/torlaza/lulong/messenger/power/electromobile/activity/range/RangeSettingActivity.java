/*
 * Lets the user pick a circular area on a Baidu map. The centre is the point under the map's
 * centre, and the radius is the ground distance from a fixed screen point A to it, clamped to
 * 100–1000 metres. Tapping relocate checks location permission, then starts LocationUtils. Each
 * fix records point A and marks the position, and only the first fix zooms the map to it. Each
 * finished pan or zoom redraws the centre marker and recomputes the radius once point A is known.
 * It also converts the centre with bdToGaoDe and reverse-geocodes it. Confirming returns radius,
 * converted coordinates and address.
 */
package torlaza.lulong.messenger.power.electromobile.activity.range;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.util.LocationUtils;
import torlaza.lulong.messenger.power.util.PermissionCheckUtil;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class RangeSettingActivity extends BaseActivity implements BaiduMap.OnMapStatusChangeListener, EasyPermissions.PermissionCallbacks, BaiduMap.OnMapTouchListener {
    //    百度地图view
    @BindView(R.id.bmapView)
    MapView mapView;
    //    中心定位图片
    @BindView(R.id.center_location)
    ImageView ivCenterLocation;
    //    toolbar
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    //    中心点地址
    @BindView(R.id.range_setting_center_address_tv)
    TextView tvCenterAddress;
    //    范围半径
    @BindView(R.id.range_setting_center_radius_tv)
    TextView tvCenterRadius;


    private static final int LOCATION_REQUEST_CODE = 106;
    private BaiduMap baiduMap;
    private float currentZoom;
    private float height;
    //    定位方法
    private LocationUtils locationUtils;
    /**
     * One descriptor serves both the location layer and every centre marker drawn on fixes and
     * after map moves.
     */
    BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_location_center);
    //    第一次定位
    private boolean isFirstLoc = true;
    // 精度圈填充颜色
    private static final int accuracyCircleFillColor = 0;
    private static final int accuracyCircleStrokeColor = 0;
    /**
     * Passed as the heading of every location fix; nothing in this class changes it from 0.
     */
    private float mCurrentDirection = 0;
    //    图层覆盖物
    private Overlay mCircle;
    //    中心点经纬度
    private LatLng center;
    //    点A经纬度
    private LatLng latLngA;
    //    地图中心点经纬度
    private double latCenter, lngCenter;
    //    地址
    private String centerAddress;
    //    最大，最小放大系数
    float maxZoom = (float) 20.16;
    /**
     * Zoom bounds enforced in onMapStatusChange; the first fix zooms to 20.16f, the same value as
     * maxZoom.
     */
    float minZoom = (float) 13.51285;
    //    当前选定区域半径
    private int distance;

    //    最新获取的位置，实时定位
    private double latLocation, lngLocation;

    //    A点的固定位置
    float pointAX = 80;
    /**
     * Field initializers run in order, and height still holds its default 0 here, so point A is
     * the pixel (80, 0) near the top-left of the map.
     */
    float pointAY = height;
    //    定位覆盖物数据类，位置数据
    private MyLocationData locData;
    private Marker marker;
    //    逆地理编码
    private GeoCoder geoCoder;

    @Override
    public int getContentLayout() {
        return R.layout.activity_range_setting;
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
    public void initData() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // distance starts at 0 on every open, and a radius must come from a finished map move
        // before rangeOK will return anything.
        Toast.makeText(this, "请重新设置区域半径", Toast.LENGTH_LONG).show();
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        // Both listeners are this activity: status callbacks enforce the zoom bounds and recompute
        // the area, while onTouch does nothing.
        baiduMap.setOnMapStatusChangeListener(this);
        baiduMap.setOnMapTouchListener(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View View) {
                finish();
            }
        });
    }

    @OnClick(R.id.range_relocation)
    public void reLocation() {
        baiduMap.setMyLocationEnabled(true);
        // If location is already running, this recentres on the last fix, if one has arrived.
        // Otherwise it goes through the permission check first.
        if (locationUtils != null) {
            locationUtils.startLocation();
            if (center != null) {
                // center and latLocation/lngLocation are set together in locationListener, so a
                // non-null center means these hold the last fix.
                LatLng latLng = new LatLng(latLocation, lngLocation);
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(latLng);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        } else {
            startLocation();
        }
    }

    //    定位服务
    private void startLocation() {
        // When isSDK23 reports true, permission is checked at runtime. If it is missing, a request
        // goes out with code 106, and the outcome arrives in onPermissionsGranted or
        // onPermissionsDenied.
        if (PermissionCheckUtil.isSDK23()) {
            //需要检查定位权限
            if (EasyPermissions.hasPermissions(this, PermissionCheckUtil.LOCATION_PERMISSION)) {
                //初始化定位方法
                initLocation();
            } else {
                //没有权限，请求权限
                EasyPermissions.requestPermissions(this, "地点功能需要申请定位权限",
                        RangeSettingActivity.LOCATION_REQUEST_CODE,
                        PermissionCheckUtil.LOCATION_PERMISSION);
            }
        } else {
            //无需检查定位权限，初始化定位
            initLocation();
        }
    }

    //    完成定位
    @OnClick(R.id.range_ok)
    public void rangeOK() {
        // Returns the radius in metres (100–1000), the centre converted by bdToGaoDe, and the
        // address, which is null until the first reverse-geocode result. Before a radius is
        // computed (0) there is nothing to return, and the screen asks for one again.
        if (distance == 0) {
            Toast.makeText(this, "请重新设置区域半径", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("radius", distance);
        intent.putExtra("lat", latCenter);
        intent.putExtra("lng", lngCenter);
        intent.putExtra("address", centerAddress);
        setResult(RESULT_OK, intent);
        finish();
    }

    //    初始化定位，拿到最新定位点
    private void initLocation() {
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;

        MapStatus.Builder builder = new MapStatus.Builder();
        // Animates the map to zero tilt (overlook 0) before locating.
        builder.overlook(0);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        // Normal mode with the centre drawable and direction shown; both accuracy-circle colours
        // are 0, which as ARGB values are fully transparent.
        baiduMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker, 0, 0));

//        初始化定位工具并监听定位结果
        locationUtils = new LocationUtils(this,LocationUtils.DIALOG_GTYPE_SETTING);
        locationUtils.setPermition();
        locationUtils.startLocation();
        locationUtils.getLocationListener(locationListener);
    }

    //    定位接口响应
    LocationUtils.LocationListener locationListener = new LocationUtils.LocationListener() {
        @Override
        public void locationDateBack(BDLocation location) {
            // Ignores an empty fix, and any fix arriving after the map view has been unbound.
            if (location == null || mapView == null) {
                return;
            }
            // Point A is projected only here and in onMapStatusChangeFinish. Until the first fix
            // sets latLngA, finished map moves skip the radius step, distance stays 0 and rangeOK
            // refuses.
            latLngA = baiduMap.getProjection().fromScreenLocation(new Point((int) pointAX, (int) pointAY));

            center = new LatLng(location.getLatitude(), location.getLongitude());
            latLocation = location.getLatitude();
            lngLocation = location.getLongitude();
//            在地图上绘制中心Marker
            MarkerOptions option = new MarkerOptions().position(center).icon(mCurrentMarker).zIndex(9).draggable(true);
            marker = (Marker) baiduMap.addOverlay(option);
            Bundle bundle = new Bundle();
            bundle.putString("type", "circle");
            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            // 设置定位数据
            baiduMap.setMyLocationData(locData);
            // Only the first fix moves the camera, to the fix at zoom 20.16. Later fixes update
            // the location layer without recentring, so the user's panning is not undone.
            if (isFirstLoc) {
                //设置中心点
                LatLng center = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(center).zoom(20.16f);
                // 改变地图状态
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                isFirstLoc = false;
            }
        }
    };

    //    地图状态回调监听，放大缩小不要超过限制
    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        UiSettings uiSettings = baiduMap.getUiSettings();
        // Example: a pinch to zoom 21 exceeds 20.16, so zoom gestures are turned off and the map
        // is snapped back to 20.16. The next status change between 13.51285 and 20.16 turns them
        // on again.
        if (mapStatus.zoom > maxZoom) {
            uiSettings.setZoomGesturesEnabled(false);
            currentZoom = maxZoom;
            baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus((new MapStatus.Builder().zoom(maxZoom)).build()));
        } else if (mapStatus.zoom < minZoom) {
            uiSettings.setZoomGesturesEnabled(false);
            currentZoom = minZoom;
            baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus((new MapStatus.Builder().zoom(minZoom)).build()));
        } else {
            uiSettings.setZoomGesturesEnabled(true);
            currentZoom = mapStatus.zoom;
        }
    }

    //    地图状态回调完成，清除覆盖物，重新添加地图中心Marker并计算范围半径
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // clear removes every overlay, including markers from location fixes, so a single centre
        // marker is left at the new target.
        baiduMap.clear();
        MarkerOptions option = new MarkerOptions().position(mapStatus.target).icon(mCurrentMarker).zIndex(9).draggable(true);
        marker = (Marker) baiduMap.addOverlay(option);
        if (latLngA != null) {
            // Re-projected because the ground point under pixel A changes with every pan or zoom.
            latLngA = baiduMap.getProjection().fromScreenLocation(new Point((int) pointAX, (int) pointAY));
//            计算位置变化后点A到中心点的距离
            distance = (int) DistanceUtil.getDistance(latLngA, mapStatus.target);
            if (distance < 100) distance = 100;
            else if (distance > 1000) distance = 1000;
            tvCenterRadius.setText("范围:" + distance + "米");
//          坐标转换
            double[] location = bdToGaoDe(mapStatus.target.latitude, mapStatus.target.longitude);

//          计算地址，经纬度转换成文字
            if (geoCoder != null) {
                // Only the newest coder is kept; the previous one is destroyed before its
                // replacement is created.
                geoCoder.destroy();
            }
            geoCoder = GeoCoder.newInstance();
            final GeoCoder coder = geoCoder;
            // Reverse geocoding is asynchronous. Until this move's address arrives, rangeOK pairs
            // the new coordinates with the previous address; a reply to an earlier move is ignored.
            // An empty address stores fixed error text, and that text is returned as the address.
            coder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                    if (coder != geoCoder) {
                        return;
                    }
                    String address = reverseGeoCodeResult.getAddress();
                    if (!TextUtils.isEmpty(address)) {
                        centerAddress = address;
                        tvCenterAddress.setText(address + "");
                    } else {
                        centerAddress = "区域中心位置解析错误";
                        tvCenterAddress.setText("区域中心位置解析错误");
                    }
                }
            });
            coder.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));

            latCenter = location[1];
            lngCenter = location[0];
        }
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {

    }

    /*
    坐标转换
     */
    private double[] bdToGaoDe(double bd_lat, double bd_lon) {
        // Shifts the input by fixed offsets and turns the shifted point into polar form. It nudges
        // the radius and angle by small sine and cosine terms of the scaled coordinates, then
        // converts back. PI here is π multiplied by 3000/180, a scale factor rather than π itself.
        // The array is returned as longitude then latitude, whatever the variable name suggests.
        double[] gg_lat_lon = new double[2];
        double PI = 3.14159265358979324 * 3000.0 / 180.0;
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * PI);
        gg_lat_lon[0] = z * Math.cos(theta);
        gg_lat_lon[1] = z * Math.sin(theta);
        return gg_lat_lon;
    }

    @Override
    public void onPermissionsGranted(int i, @NonNull List<String> list) {
        // 106 equals LOCATION_REQUEST_CODE; EasyPermissions calls this after
        // onRequestPermissionsResult forwards the system result.
        if (i == 106) {
            initLocation();
        }
    }

    @Override
    public void onPermissionsDenied(int i, @NonNull List<String> list) {
        if (i == 106) {
            // A plain denial does nothing, so tapping relocate asks again. A permanent denial
            // instead opens a dialog that leads to the app's settings.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
                new AppSettingsDialog.Builder(this)
                        .setTitle("权限申请")
                        .setRationale("需要开启定位权限，否则将无法使用该功能，点击应用权限开启")
                        .build()
                        .show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        // locationUtils stays null if location was never started, so there is nothing to stop in
        // that case.
        if (locationUtils != null) {
            locationUtils.stopLocation();
        }
        if (geoCoder != null) {
            // Nulling geoCoder makes any late reverse-geocode reply fail the coder check and be
            // dropped.
            geoCoder.destroy();
            geoCoder = null;
        }
        super.onDestroy();
    }
}
