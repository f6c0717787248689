/*
 * Lets the user pick a place on a map and returns it to the caller. A LocationClient feeds
 * location fixes to MyLocationListenner, which stores the latest coordinates, draws the location
 * marker, centres the camera on the first fix and starts a reverse geocode. Each time the map
 * stops moving, the new centre is reverse geocoded as well. A successful reverse geocode replaces
 * nearList with the nearby points of interest and posts message 0 to the handler, which rebuilds
 * the list. Tapping an item returns RESULT_OK with "address" and "location" extras, and onDestroy
 * stops the client, the geocoder and the map.
 */
package torlaza.lulong.messenger.power.electromobile.activity.loss;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.chad.library.adapter.base.BaseQuickAdapter;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.adapter.AddressAdapter;
import torlaza.lulong.messenger.power.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity implements BaiduMap.OnMapStatusChangeListener {
    @BindView(R.id.address_map)
    MapView mapView;
    @BindView(R.id.address_list)
    RecyclerView mainAddress;
    @BindView(R.id.address_relocate)
    ImageView ivRelocated;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient;
    /**
     * The same instance is registered in initView and unregistered in onDestroy; unregistering
     * needs that exact object.
     */
    private MyLocationListenner myListener = new MyLocationListenner();
    /**
     * relocated sets this back to true when no fix exists, so the next fix moves the camera again.
     */
    private boolean isFirstLoc = true;//是否首次定位
    // 自定义定位图标
    private BitmapDescriptor mCurrentMarker;
    // 定位图标的显示方式
    private MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * Nothing in this class changes it, so every fix is drawn with direction 0.
     */
    private int mCurrentDirection = 0;
    /**
     * Both colours are 0, which as an ARGB int is fully transparent, so the accuracy circle is not
     * visible.
     */
    private static final int accuracyCircleFillColor = 0;
    private static final int accuracyCircleStrokeColor = 0;
    // 定位数据
    private MyLocationData locData;
    //逆地址编码对象
    private GeoCoder geoCoder;
    // 纬度
    double currentLat;
    // 经度
    double currentLog;
    //周边地址数据
    private List<PoiInfo> nearList = new ArrayList<PoiInfo>();

    /**
     * Only what == 0 is handled. Each message builds a new layout manager and adapter over
     * nearList instead of updating the old ones.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                Log.e("abc", nearList.size() + "");
                mainAddress.setLayoutManager(new LinearLayoutManager(AddressActivity.this));
                AddressAdapter addressAdapter = new AddressAdapter(R.layout.poi_search_address_recyclerview_item, nearList);
                mainAddress.setAdapter(addressAdapter);
                addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent();
                        // position indexes nearList, the same list the adapter displays, so the
                        // tapped row and the returned entry match.
                        intent.putExtra("address", nearList.get(position).getName());
                        // Longitude comes first: a place at latitude 39.9 and longitude 116.4 is
                        // returned as "116.4,39.9".
                        intent.putExtra("location", nearList.get(position).location.longitude + "," + nearList.get(position).location.latitude);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });

            }
        }
    };

    @Override
    public int getContentLayout() {
        return R.layout.activity_address;
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindView(View mRootView, Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected void initPresenter() {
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


    /**
     * Runs from bindView after the fields are bound, because it reads mapView and toolbar.
     */
    private void initView() {
        mBaiduMap = mapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // 定位初始化
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        // 需要返回地址信息
        option.setIsNeedAddress(true);
        //打开GPS
        option.setOpenGps(true);
        // 返回的定位结果是百度经纬度
        option.setCoorType("bd09ll");
        mLocationClient.setLocOption(option);
        // start() begins delivering fixes to myListener asynchronously; later fixes keep arriving
        // until onDestroy stops the client.
        mLocationClient.start();
        // 设置定位图层
        mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.icon_location_center);
        // true turns on the direction arrow, and the custom marker replaces the default location
        // icon.
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker, accuracyCircleFillColor, accuracyCircleStrokeColor));
        // 地图状态监听器
        mBaiduMap.setOnMapStatusChangeListener(AddressActivity.this);
        geoCoder = GeoCoder.newInstance();
        /*监听title返回*/
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Centres the map on the stored fix at zoom 18. A coordinate of exactly 0.0 is taken as no fix
     * yet and restarts the client, leaving the camera where it is; the first fix then moves it.
     */
    public void relocated(View v) {
        if (currentLat == 0.0 || currentLog == 0.0) {
            mBaiduMap.setMyLocationEnabled(true);
            // Resetting the flag makes the next fix centre the camera, as on the first launch.
            isFirstLoc = true;
            mLocationClient.start();
            return;
        }
        LatLng ll = new LatLng(currentLat, currentLog);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll).zoom(18.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /*定位SDK监听函数，地图定位回调*/
    private class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mapView == null) {
                return;
            }
            // Every fix overwrites the stored coordinates that relocated centres on.
            currentLat = location.getLatitude();
            currentLog = location.getLongitude();
            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // Each fix also reverse geocodes its own point, so the list follows location updates
            // as well as map moves.
            getReverseGeCodeFunction(new LatLng(location.getLatitude(), location.getLongitude()));
            // Only the first fix, or the first after relocated resets the flag, moves the camera;
            // later fixes just update the marker.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    /***
     * 逆地址解析
     */
    private void getReverseGeCodeFunction(LatLng location) {
        // Each call installs a new listener on the shared geoCoder and replaces the previous one.
        // All of them behave the same, so it does not matter which one receives a result.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(location));
        // 接口返回
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    //未找到
                    Toast.makeText(AddressActivity.this, "未找到地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A forward geocode result centres the map on the found point, clears the overlays
                // and asks for a reverse geocode of that point.
                LatLng ptCenter = new LatLng(result.getLocation().latitude, result.getLocation().longitude);
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(ptCenter);
                mBaiduMap.clear();
                mBaiduMap.animateMapStatus(msu);
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (result == null
                        || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    //未找到
                    Toast.makeText(AddressActivity.this, "未找到地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                //获取坐标地址
                String addressDetail = result.getAddress();
                Log.e("geo", "" + addressDetail);
                // An empty address stops here and leaves the previous nearList and list on screen.
                if (TextUtils.isEmpty(addressDetail)) {
                    return;
                }
                result.getLocation();
                List<PoiInfo> poiList = result.getPoiList(); // 获取附近POI信息
                if (poiList == null) {
                    return;
                }
                // Clearing and refilling in place keeps the same list object that the handler's
                // adapter reads.
                nearList.clear();
                nearList.addAll(poiList);
                // The list is rebuilt through the handler, which runs it on the main thread.
                Message message = new Message();
                message.what = 0;
                handler.sendMessage(message);
            }
        });
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        Log.e("abc", "status:" + mapStatus.toString());
        // mapStatus.target is the map's centre, so the list shows places near where the user
        // stopped panning.
        getReverseGeCodeFunction(mapStatus.target);
    }

    @Override
    protected void onDestroy() {
        // The location client is stopped first so no new fixes arrive while the map is torn down.
        // mapView is then set to null, so any late callback returns early at its null check.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        super.onDestroy();
    }
}
