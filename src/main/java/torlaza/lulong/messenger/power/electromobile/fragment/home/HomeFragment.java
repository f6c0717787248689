/*
 * Runs the home map screen for an electric-vehicle owner: it shows the user's own position, a
 * marker for the selected vehicle, a weather strip and a bottom menu that leads to vehicle
 * screens. bindView starts everything: it registers for vehicle-change notices, reads the vehicle
 * id argument, asks the presenter for the vehicle position, push registration and owner info, and
 * starts location through the permission flow. Presenter replies come back through
 * showDefaultVehicle, showWeather and showUserOwnerInfo. Location fixes arrive in
 * locationListener, which also requests weather. The shared defaultVehicleID decides which actions
 * are allowed, and the map's position state is kept in center and currentLatLngBD09LL.
 */
package torlaza.lulong.messenger.power.electromobile.fragment.home;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.baidu.mapapi.utils.CoordinateConverter;

import torlaza.lulong.messenger.power.App;
import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseFragment;
import torlaza.lulong.messenger.power.electromobile.activity.data.DataActivity;
import torlaza.lulong.messenger.power.electromobile.activity.defaultvehicle.DefaultVehicleManagerActivity;
import torlaza.lulong.messenger.power.electromobile.activity.filing.FilingStepVehicleInfo;
import torlaza.lulong.messenger.power.electromobile.activity.message.MessageActivity;
import torlaza.lulong.messenger.power.electromobile.activity.setting.SettingActivity;
import torlaza.lulong.messenger.power.electromobile.activity.track.TrackActivity;
import torlaza.lulong.messenger.power.electromobile.bean.DefaultVehicle;
import torlaza.lulong.messenger.power.electromobile.bean.OwnerInfo;
import torlaza.lulong.messenger.power.electromobile.bean.Weather;
import torlaza.lulong.messenger.power.electromobile.message.ObserverListener;
import torlaza.lulong.messenger.power.electromobile.message.ObserverManager;
import torlaza.lulong.messenger.power.electromobile.net.Node;
import torlaza.lulong.messenger.power.util.DialogHelper;
import torlaza.lulong.messenger.power.util.LocationUtils;
import torlaza.lulong.messenger.power.util.PermissionCheckUtil;
import torlaza.lulong.messenger.power.util.PrefsUtils;
import torlaza.lulong.messenger.power.util.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the presenter's view, as a listener for default-vehicle changes from ObserverManager,
 * and as the EasyPermissions callback target for the location permission request.
 */
public class HomeFragment extends BaseFragment<HomePrenenter> implements HomeContract.View, ObserverListener, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.home_mapview)
    MapView mapView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.weather_fl)
    FrameLayout weatherFL;
    @BindView(R.id.weather_linearlayout)
    LinearLayout weatherLinearLayout;
    @BindView(R.id.home_weather_pic)
    ImageView ivWeather;
    @BindView(R.id.home_weather_detail)
    TextView tvWeather;

    /**
     * Icon for the my-location layer, set in initLocation and recycled in onDestroy.
     */
    BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromAsset("electro_icon_location.png");
    private BaiduMap baiduMap;//百度地图
    private LocationUtils locationUtils;//定位
    /**
     * When true, the next location fix centers the map on the user at zoom 18. It is cleared after
     * that first fix, so later fixes do not recenter.
     */
    private boolean isFirstLoc = true;
    /**
     * Not reassigned anywhere in this class, so every location update reports a direction of 0.
     */
    private float mCurrentDirection = 0;
    /**
     * Stays null until the first location fix arrives; reLocation treats a non-null value as proof
     * that a fix exists.
     */
    private LatLng center;
    /**
     * Icon for the vehicle marker. The marker click listener compares icons by reference against
     * this object to tell vehicle markers apart.
     */
    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_default_location);
    /**
     * One options object is reused for every vehicle marker, so each draw overwrites the previous
     * position and icon.
     */
    private MarkerOptions marksOptions = new MarkerOptions();
    List<Marker> markerList = new ArrayList<>();
    /**
     * Pixel width of the "tomorrow" part of the weather text, set in showWeather. It stays 0 until
     * weather arrives, so a tap before then animates over no distance.
     */
    private float measureText;
    /**
     * True while the tomorrow section is hidden off to the right; each tap on the weather strip
     * flips it.
     */
    private boolean isOddCount = true;
    /**
     * Holds the selected vehicle. An empty string or "0" both mean no vehicle is bound, and every
     * vehicle action checks for both.
     */
    private String defaultVehicleID = "";
    private final int COMMON_ADD_VECHICLE_INFO = 1001;
    /**
     * currentLat and currentLng hold the last fix, stored with center, and are used by reLocation
     * to recenter.
     */
    private double currentLat;
    private double currentLng;
    private static final int SWITCH_VEHICLE_REQUEST_CODE = 101;
    private static final int LOCATION_REQUEST_CODE = 106;
    /**
     * Vehicle position already converted to map coordinates. It is null until showDefaultVehicle
     * succeeds, and zoomToSpan runs only once both this and center are set.
     */
    private LatLng currentLatLngBD09LL;
    private MyLocationData locData;
    /**
     * Filled asynchronously by reverse geocoding. While it is empty, the info window keeps the
     * layout's default location text.
     */
    private String mCurrentVehicleAddress;

    @Override
    protected void initPresenter() {
        mPresenter = new HomePrenenter(_mActivity);
    }

    /**
     * The id is kept in the arguments so bindView can read it, with "" as the default when it is
     * absent.
     */
    public static HomeFragment newInstance(String vehicleID) {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        args.putString("vehicleID", vehicleID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.electro_fragment_home;
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Registration is paired with the removal in onDestroyView, so notices only reach a
        // fragment whose view is alive.
        ObserverManager.getInstance().add(this);
        mapView.showZoomControls(false);//去掉地图上面的缩放按钮
        // baiduMap must be assigned before startLocation and before the listeners below, because
        // all of them use it.
        baiduMap = mapView.getMap();
        defaultVehicleID = getArguments().getString("vehicleID", "");

        // A missing id and the id "0" are both treated as "no vehicle bound", so only a toast is
        // shown.
        if (!TextUtils.isEmpty(defaultVehicleID) && !defaultVehicleID.equalsIgnoreCase("0")) {
            getDefultVehicle(defaultVehicleID);
        } else {
            ViewUtil.showToastGravityCenter(_mActivity, "尚未绑定车辆", Toast.LENGTH_SHORT);
        }

        updateJpushId();//上传极光推送id
        startLocation();

        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            /**
             * 地图 Marker 覆盖物点击事件监听函数
             * @param marker 被点击的 marker
             */
            public boolean onMarkerClick(Marker marker) {
                // Only markers drawn with the vehicle icon open the info window. Clicks on any
                // other marker are still consumed, because the method returns true for every
                // marker.
                if (marker.getIcon() == bitmap) {
                    // The data bean was stored in the marker's extra bundle under "info" by
                    // drawMarkPointView.
                    DefaultVehicle.DataBean info = (DefaultVehicle.DataBean) marker.getExtraInfo().getSerializable("info");
                    View contentView = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_home_layout, null);
                    TextView tvCarNumber = contentView.findViewById(R.id.dialog_home_electromobile_num);
                    TextView tvCarLocation = contentView.findViewById(R.id.dialog_home_electromobile_location);

                    if (info != null) {
                        tvCarNumber.setText("车牌号:" + info.getVehicleCode());
                    }
                    if (!TextUtils.isEmpty(mCurrentVehicleAddress)) {
                        tvCarLocation.setText(mCurrentVehicleAddress);
                    }

                    LatLng ll = marker.getPosition();
                    // The third argument shifts the window upward by 150 pixels relative to the
                    // marker position.
                    InfoWindow infoWindow = new InfoWindow(contentView, ll, -150);//marker上方显示信息窗
                    baiduMap.showInfoWindow(infoWindow);
                }
                return true;
            }
        });

        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            /**
             * 地图单击事件回调函数
             * @param point 点击的地理坐标
             */
            @Override
            public void onMapClick(LatLng point) {
                baiduMap.hideInfoWindow();//隐藏marker上方信息窗
            }

            /**
             * 地图内 Poi 单击事件回调函数
             * @param mapPoi 点击的 poi 信息
             */
            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // Returning false leaves point-of-interest taps to the map's default handling.
                return false;
            }
        });

        // The reply arrives in showUserOwnerInfo, which stores whether the owner has a real name
        // on record.
        getUserInfo();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The navigation button finishes the whole host activity, not just this fragment.
                _mActivity.finish();
            }
        });
    }

    /**
     * 开启定位
     */
    private void startLocation() {
        //sdk23以上需要动态权限，判断是否有权限，如果有权限，则初始化定位，如果没有权限，就申请
        if (PermissionCheckUtil.isSDK23()) {
            // On SDK 23+ without the permission, initLocation runs later from
            // onPermissionsGranted, once the user has agreed.
            if (EasyPermissions.hasPermissions(_mActivity, PermissionCheckUtil.LOCATION_PERMISSION)) {
                initLocation();
            } else {
                EasyPermissions.requestPermissions(this, "地点功能需要申请定位权限", LOCATION_REQUEST_CODE, PermissionCheckUtil.LOCATION_PERMISSION);
            }
        } else {
            initLocation();
        }
    }

    public void getUserInfo() {
        Map<String, String> map = new HashMap<>();
        // The user id comes from preferences. Unlike the other requests here, this one is built
        // with an empty token.
        map.put("OwnerUserId", PrefsUtils.getCfg(_mActivity, "e-userID", ""));
        String paramsJson = Node.getRequestParams("GetUserOwnerInfo", map, "");
        mPresenter.getUserOwnerInfo("GetUserOwnerInfo", paramsJson);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    /**
     * 获取当前天气
     */
    private void getWeather(String province, String city, String district) {
        Map<String, String> map = new HashMap<>();
        map.put("ProvinceZh", province);
        map.put("LeaderZh", city);
        map.put("CityZh", district);
        String paramsJson = Node.getRequestParams("GetWeatherNow", map, PrefsUtils.getCfg(_mActivity, "userToken", ""));
        mPresenter.weather("GetWeatherNow", paramsJson);
    }

    /**
     * 获取默认车辆信息
     */
    private void getDefultVehicle(String defaultVehicleID) {
        // The vehicle position reply is handled in showDefaultVehicle, which draws the marker and
        // starts the address lookup.
        if (getArguments() != null) {
            Map<String, String> map = new HashMap<>();
            map.put("VehicleId", defaultVehicleID);
            String paramsJson = Node.getRequestParams("GetVehicleCodeAndPosition", map, PrefsUtils.getCfg(_mActivity, "userToken", ""));
            mPresenter.getVehicleCodeAndPosition("GetVehicleCodeAndPosition", paramsJson);
        }
    }

    /**
     * 更新极光推送唯一id
     */
    private void updateJpushId() {
        if (getArguments() != null) {
            Map<String, String> map = new HashMap<>();
            map.put("UserId", PrefsUtils.getCfg(_mActivity, "e-userID", ""));
            // Sends the push registration id together with the stored user id so the server can
            // address this device.
            map.put("RegistrationId", App.getRegisterJiguangId());
            String paramsJson = Node.getRequestParams("UpDataRegistrationId", map, PrefsUtils.getCfg(_mActivity, "userToken", ""));
            mPresenter.updateRegistratrionId("UpDataRegistrationId", paramsJson);
        }
    }


    /**
     * 天气栏展开/收起
     */
    @OnClick(R.id.weather_fl)
    public void weather() {
        if (weatherLinearLayout != null) {
            if (isOddCount) {
                // The first tap slides the strip left by measureText, bringing the tomorrow
                // section in from behind the negative right margin set in showWeather; the next
                // tap slides it back. For example, with measureText 200 the strip moves from 0 to
                // -200 pixels over 1000 ms.
                ObjectAnimator weatherAnim = ObjectAnimator.ofFloat(weatherLinearLayout, "translationX", 0, -measureText);
                weatherAnim.setDuration(1000);
                weatherAnim.start();
                isOddCount = false;
            } else {
                ObjectAnimator weatherAnim = ObjectAnimator.ofFloat(weatherLinearLayout, "translationX", -measureText, 0);
                weatherAnim.setDuration(1000);
                weatherAnim.start();
                isOddCount = true;
            }
        }
    }

    /**
     * 消息
     */
    @OnClick(R.id.home_message)
    public void message() {
        startActivity(new Intent(_mActivity, MessageActivity.class));
    }

    /**
     * Turns on the location layer, flattens the tilt, applies the custom icon, then creates
     * LocationUtils and hooks up locationListener. After this, locationUtils is non-null, which
     * onResume, onStop and reLocation use to tell whether location was ever started.
     */
    private void initLocation() {
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        // 定位模式
        MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;

        // 俯视角度设为0
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.overlook(0);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        // 使用自定义定位图标
        baiduMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
        locationUtils = new LocationUtils(_mActivity, LocationUtils.DIALOG_GTYPE_SETTING);
        locationUtils.setPermition();
        locationUtils.startLocation();
        // The listener is registered after startLocation, so fixes reach locationDateBack from
        // then on.
        locationUtils.getLocationListener(locationListener);
    }

    /**
     * 报警设置
     */
    @OnClick(2131296614)
    public void alarmSetting() {
        // Opens vehicle alarm settings only for a bound vehicle; otherwise it asks the user to
        // create one.
        if (!TextUtils.isEmpty(defaultVehicleID) && !defaultVehicleID.equalsIgnoreCase("0")) {
            Intent intent = new Intent(_mActivity, SettingActivity.class);
            intent.putExtra("VehicleId", defaultVehicleID);
            startActivity(intent);
        } else {
            ViewUtil.showToastGravityCenter(_mActivity, "请创建车辆并安装定位设备", Toast.LENGTH_SHORT);
        }
    }

    /**
     * 定位监听
     */
    LocationUtils.LocationListener locationListener = new LocationUtils.LocationListener() {
        @Override
        public void locationDateBack(BDLocation location) {
            // mapView is set to null in onDestroy, so a fix that arrives after destruction is
            // ignored here.
            if (location == null || mapView == null) {
                return;
            }
            center = new LatLng(location.getLatitude(), location.getLongitude());
            currentLat = location.getLatitude();
            currentLng = location.getLongitude();
            String city = location.getCity();//城市
            String province = location.getProvince();//省
            String district = location.getDistrict();//区
            // Weather is requested on every fix, not only the first one, so it follows the user's
            // current district.
            getWeather(province, city, district);
            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // 设置定位数据
            baiduMap.setMyLocationData(locData);
            Log.e("location:", center + "====" + currentLatLngBD09LL);

            //当前位置与车辆位置都已知时，缩放地图使两者都可见
            if (center != null && currentLatLngBD09LL != null) {
                // Each fix re-fits the map whenever the vehicle position is known, so the user and
                // the vehicle stay in view together.
                zoomToSpan(center, currentLatLngBD09LL);
            }

            if (isFirstLoc) {
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                // On the first fix this centers on the user at zoom 18. If the vehicle is already
                // known, the zoomToSpan call just below is issued after it to fit both points.
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                isFirstLoc = false;

                //该条件保证当前位置/车辆位置都在当前页面可视范围内
                if (center != null && currentLatLngBD09LL != null) {
                    zoomToSpan(center, currentLatLngBD09LL);
                }
            }
        }
    };

    /**
     * 根据device和当前用户之间的距离信息设置地图缩放等级
     */
    private void zoomToSpan(LatLng from_ll, LatLng to_ll) {
        // The bounds are built from just the two points, the vehicle and the user, in any order.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(to_ll);
        builder.include(from_ll);

        // Fitting to the MapView's current pixel width and height makes both points fall inside
        // the visible map area.
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngBounds(builder.build(), mapView.getWidth(), mapView.getHeight());
        baiduMap.animateMapStatus(msu);
    }

    /**
     * 重定位
     */
    @OnClick(R.id.home_relocation)
    public void reLocation() {
        Log.w("home_debug", "home fragment relocation lat " + currentLat + " lng " + currentLng);
        baiduMap.setMyLocationEnabled(true);
        // If location was never initialised, for example because permission was not granted yet,
        // this goes back through the permission flow. Otherwise it recenters on the last stored
        // fix, if one has arrived, while a new fix is requested.
        if (locationUtils != null) {
            locationUtils.startLocation();
            if (center != null) {
                // Uses the stored currentLat and currentLng, which are written together with
                // center, so the guard above ensures they come from a real fix.
                LatLng ll = new LatLng(currentLat, currentLng);
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        } else {
            startLocation();
        }
    }

    /**
     * 菜单
     */
    @OnClick(R.id.home_menu)
    public void menu() {
        // The menu is a themed dialog pinned to the bottom of the screen.
        final Dialog dialog = DialogHelper.getCustomDialogWithTheme(_mActivity, true, R.style.wristband_home_dialog);
        Window window = DialogHelper.setContentView(dialog, R.layout.menu_dialog_bg, Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // With bottom gravity, y lifts the dialog 90 pixels above the bottom edge.
        lp.y = 90;
        window.setAttributes(lp);

        TextView menuBind = window.findViewById(R.id.menu_bind);
        TextView menuStatistics = window.findViewById(R.id.menu_statistics);
        TextView menuAlarmRecord = window.findViewById(R.id.menu_alarm_record);
        TextView menuVehicleTrack = window.findViewById(R.id.menu_vehicle_track);

        menuBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every menu item closes the dialog before acting.
                dialog.cancel();
                if (!TextUtils.isEmpty(defaultVehicleID) && !defaultVehicleID.equalsIgnoreCase("0")) {
                    Intent intent = new Intent(_mActivity, DefaultVehicleManagerActivity.class);
                    intent.putExtra("VehicleId", defaultVehicleID);
                    startActivity(intent);
                } else {
                    ViewUtil.showToastGravityCenter(_mActivity, "请创建车辆并安装定位设备", Toast.LENGTH_SHORT);
                }
            }
        });
        menuStatistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                if (!TextUtils.isEmpty(defaultVehicleID) && !defaultVehicleID.equalsIgnoreCase("0")) {
                    Intent intent = new Intent(_mActivity, DataActivity.class);
                    intent.putExtra("VehicleId", defaultVehicleID);
                    startActivity(intent);
                } else {
                    ViewUtil.showToastGravityCenter(_mActivity, "请创建车辆并安装定位设备", Toast.LENGTH_SHORT);
                }
            }
        });
        menuAlarmRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                Intent intent = new Intent(_mActivity, FilingStepVehicleInfo.class);
                // The flag is true exactly when no valid vehicle id exists. Unlike the other
                // items, this one opens its screen in both cases.
                if (TextUtils.isEmpty(defaultVehicleID) || defaultVehicleID.equalsIgnoreCase("0")) {
                    intent.putExtra("setVehicle", true);
                } else {
                    intent.putExtra("setVehicle", false);
                }
                startActivityForResult(intent, COMMON_ADD_VECHICLE_INFO);
            }
        });
        menuVehicleTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                // The intent is built first and simply dropped when no vehicle is bound.
                Intent intent = new Intent(_mActivity, TrackActivity.class);
                if (!TextUtils.isEmpty(defaultVehicleID) && !defaultVehicleID.equalsIgnoreCase("0")) {
                    intent.putExtra("VehicleId", defaultVehicleID);
                    startActivity(intent);
                } else {
                    ViewUtil.showToastGravityCenter(_mActivity, "请创建车辆并安装定位设备", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // MapView needs the host's pause and resume calls forwarded to it, which is done here and
        // in onResume.
        mapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Location updates and the location layer are turned off while the fragment is not
        // visible.
        baiduMap.setMyLocationEnabled(false);
        if (locationUtils != null) {
            locationUtils.stopLocation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // If locationUtils is null, location was never initialised because permission is still
        // pending, so there is nothing to restart.
        if (locationUtils != null) {
            baiduMap.setMyLocationEnabled(true);
            locationUtils.startLocation();
        }
    }

    @Override
    public void onDestroy() {
        if (mapView != null) {
            // Nulling mapView makes the guard in locationDateBack drop any late fixes.
            mapView.onDestroy();
            mapView = null;
        }
        if (locationUtils != null) {
            locationUtils.stopLocation();
        }
        // Both icons are recycled here, so they must not be used again after destruction.
        if (mCurrentMarker != null) {
            mCurrentMarker.recycle();
        }
        if (bitmap != null) {
            bitmap.recycle();
        }
        super.onDestroy();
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
    public void showLoading() {
    }

    @Override
    public void showUserOwnerInfo(OwnerInfo ownerInfo) {
        // A code of 0 is treated as success, as in the other presenter callbacks.
        if (ownerInfo != null && ownerInfo.getCode() == 0) {
            // The flag follows the owner now logged in: set with a real name, cleared without one.
            //已绑定个人信息
            PrefsUtils.saveCfg(_mActivity, "haveOwnerInfo", ownerInfo.getData() != null && !TextUtils.isEmpty(ownerInfo.getData().getRealName()));
        }
    }

    @Override
    public void observerUpData(String defaultVehicleID) {
        if (baiduMap != null) {
            // Removes every overlay, including the old vehicle marker, before the new vehicle is
            // fetched.
            baiduMap.clear();
        }
        this.defaultVehicleID = defaultVehicleID;
        // Unlike bindView, this checks only for an empty id, so the id "0" is still requested
        // here. An empty id leaves the map cleared with nothing fetched.
        if (!TextUtils.isEmpty(defaultVehicleID)) {
            getDefultVehicle(defaultVehicleID);
        }
    }

    @Override
    public void onDestroyView() {
        ObserverManager.getInstance().remove(this);
        super.onDestroyView();
    }

    @Override
    public void showDefaultVehicle(DefaultVehicle defaultVehicle) {
        if (defaultVehicle != null && defaultVehicle.getCode() == 0) {
            DefaultVehicle.DataBean info = defaultVehicle.getData();
            if (info != null) {
                String latitude = info.getLatitude();
                String longitude = info.getLongitude();
                // Rejects both empty values and the literal text "null" in either coordinate.
                if (!TextUtils.isEmpty(latitude) && !latitude.equalsIgnoreCase("null") && !TextUtils.isEmpty(longitude) && !longitude.equalsIgnoreCase("null")) {
                    CoordinateConverter converter = new CoordinateConverter();
                    converter.from(CoordinateConverter.CoordType.GPS);
                    // sourceLatLng待转换坐标类型
                    converter.coord(new LatLng(Double.valueOf(info.getLatitude()) / 1000000, Double.valueOf(info.getLongitude()) / 1000000));
                    // Setting this lets the next location fix call zoomToSpan to show the user and
                    // the vehicle together.
                    currentLatLngBD09LL = converter.convert();
                    drawMarkPointView(currentLatLngBD09LL.latitude, currentLatLngBD09LL.longitude, info);

                    //反向地理编码获取车辆地址
                    final GeoCoder geoCoder = GeoCoder.newInstance();
                    geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                        @Override
                        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                        }

                        @Override
                        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                            // The address may arrive after the marker is drawn, so only info
                            // windows opened after this point show it.
                            mCurrentVehicleAddress = reverseGeoCodeResult.getAddress();
                            geoCoder.destroy();
                        }
                    });
                    ReverseGeoCodeOption op = new ReverseGeoCodeOption();
                    op.location(currentLatLngBD09LL);
                    geoCoder.reverseGeoCode(op);
                } else {
                    ViewUtil.showToastGravityCenter(_mActivity, "当前车辆暂无定位，请绑定或检查定位设备", Toast.LENGTH_SHORT);
                }
            }
        }
    }

    @Override
    public void showWeather(Weather weather) {
        if (weather != null && weather.getCode() == 0) {
            Weather.DataBean dataBean = weather.getData();
            if (dataBean != null && dataBean.getWeatherData() != null) {
                Weather.DataBean.WeatherDataBean data = dataBean.getWeatherData();
                // The text reads: today's temperature, today's weather, then "明天" followed by
                // tomorrow's temperature and weather, with two spaces between parts.
                String showWeather = data.getTem() + "  " + data.getWea() + "  " + "明天 " + data.getTem_tomorrow() + "  " + data.getWea_tomorrow() + "  ";
                tvWeather.setText(showWeather);

                String wea_tomorrow = "明天 " + data.getTem_tomorrow() + "  " + data.getWea_tomorrow() + "  ";
                // Only the tomorrow part is measured, using tvWeather's own paint, so the width
                // matches how that text is drawn in pixels.
                measureText = tvWeather.getPaint().measureText(wea_tomorrow);

                // 明天天气部分先藏在右侧，点击时平移显示
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) weatherLinearLayout.getLayoutParams();
                // The negative right margin pushes the strip right by that width so the tomorrow
                // section starts off-screen; weather() then slides it back by the same amount.
                layoutParams.rightMargin = -(int) measureText;
                weatherLinearLayout.setLayoutParams(layoutParams);

                // A code that matches none of the names leaves the current icon as it is.
                String weaImg = data.getWea_img();
                if (weaImg.equals("duoyun")) {
                    ivWeather.setImageResource(R.drawable.duoyun);
                } else if (weaImg.equals("lei")) {
                    ivWeather.setImageResource(R.drawable.lei);
                } else if (weaImg.equals("leizhenyu")) {
                    ivWeather.setImageResource(R.drawable.leizhenyu);
                } else if (weaImg.equals("qing")) {
                    ivWeather.setImageResource(R.drawable.qing);
                } else if (weaImg.equals("shachen")) {
                    ivWeather.setImageResource(R.drawable.shachen);
                } else if (weaImg.equals("wu")) {
                    ivWeather.setImageResource(R.drawable.wu);
                } else if (weaImg.equals("xiaoyu")) {
                    ivWeather.setImageResource(R.drawable.xiaoyu);
                } else if (weaImg.equals("xue")) {
                    ivWeather.setImageResource(R.drawable.xue);
                } else if (weaImg.equals("yin")) {
                    ivWeather.setImageResource(R.drawable.yin);
                } else if (weaImg.equals("yu")) {
                    ivWeather.setImageResource(R.drawable.yu);
                } else if (weaImg.equals("yujiaxue")) {
                    ivWeather.setImageResource(R.drawable.yujiaxue);
                } else if (weaImg.equals("yun")) {
                    ivWeather.setImageResource(R.drawable.yun);
                } else if (weaImg.equals("zhenyu")) {
                    ivWeather.setImageResource(R.drawable.zhenyu);
                }
            }
        }
    }

    private void drawMarkPointView(double latitude, double longitude, DefaultVehicle.DataBean info) {
        LatLng ll = new LatLng(latitude, longitude);
        marksOptions.position(ll).icon(bitmap);
        //动画效果(掉落)
        marksOptions.animateType(MarkerOptions.MarkerAnimateType.drop);
        // The result is cast to Marker because the overlay was created from MarkerOptions.
        Marker marker = (Marker) baiduMap.addOverlay(marksOptions);
        //扩展信息(用于marker点击响应)
        Bundle bundle = new Bundle();
        // The marker click listener reads this bundle back to show the vehicle code.
        bundle.putSerializable("info", info);
        marker.setExtraInfo(bundle);
        MapStatusUpdate mapstatus = MapStatusUpdateFactory.newLatLng(ll);
        // The map jumps to the marker without animation; a later location fix may re-fit it with
        // zoomToSpan.
        baiduMap.setMapStatus(mapstatus);
        markerList.add(marker);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        if (requestCode == LOCATION_REQUEST_CODE) {
            // This completes the path that startLocation began by asking for permission.
            initLocation();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        if (requestCode == LOCATION_REQUEST_CODE) {
            // Only a permanent denial leads to the settings dialog. After a plain denial
            // locationUtils stays null, so reLocation will go through the request again.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
                new AppSettingsDialog.Builder(this)
                        .setTitle("权限申请")
                        .setRationale("发现地点需要开启定位权限，否则将无法使用该功能，点击应用权限开启")
                        .build()
                        .show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the raw result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
