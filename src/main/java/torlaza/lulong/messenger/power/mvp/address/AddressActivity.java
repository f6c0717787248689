/*
 * Lets the user pick a place on a Baidu map. bindView sets up the map, the reverse geocoder, the
 * result list and the location client. The first location fix animates the map to the user. Each
 * time the map stops moving, onMapStatusChangeFinish reverse-geocodes its centre, and the nearby
 * places found refill nearList and the list. Tapping a row returns the place's name and
 * coordinates as the activity result. The lifecycle methods are forwarded to the MapView, and
 * onDestroy also stops location updates and releases the geocoder.
 */
package torlaza.lulong.messenger.power.mvp.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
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

/**
 * 选择地点：地图移到当前位置，列出地图中心附近的地点；拖动地图后按新的中心重新列出。
 * 点选一项后把 "address"（地点名称）和 "location"（"经度,纬度"）交回调用者。
 */
public class AddressActivity extends BaseActivity implements BaiduMap.OnMapStatusChangeListener, OnGetGeoCoderResultListener {

    private MapView mapView;
    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient;
    private GeoCoder geoCoder;
    /**
     * Cleared after the first fix, so later fixes only move the location dot and not the camera.
     */
    private boolean isFirstLoc = true;
    /**
     * The adapter is built on this list directly, so it is changed in place and the adapter
     * notified, and never replaced.
     */
    private final List<PoiInfo> nearList = new ArrayList<>();
    private AddressAdapter addressAdapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_address_picker;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    public void bindView(View root, Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mapView = findViewById(R.id.address_picker_map);
        mBaiduMap = mapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        // NORMAL mode with direction on and the default marker, so the dot shows the user's
        // position without the map following it.
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        // 地图每次停下都按中心点逆地址解析，第一次定位把地图移过去也算一次
        mBaiduMap.setOnMapStatusChangeListener(this);
        geoCoder = GeoCoder.newInstance();
        // Reverse-geocoding results come back to this activity's onGetReverseGeoCodeResult.
        geoCoder.setOnGetGeoCodeResultListener(this);

        RecyclerView list = findViewById(R.id.address_picker_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter = new AddressAdapter(R.layout.poi_search_address_recyclerview_item, nearList);
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes nearList directly, because the adapter was built on that same
                // list.
                PoiInfo poi = nearList.get(position);
                Intent intent = new Intent();
                intent.putExtra("address", poi.getName());
                // Longitude comes first, as "lng,lat", and callers must split the string in that
                // order.
                intent.putExtra("location", poi.location.longitude + "," + poi.location.latitude);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        list.setAdapter(addressAdapter);

        // The application context is used, so the location client does not reference this
        // activity.
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // onDestroy sets mapView to null, so a fix that arrives after destruction is
                // ignored.
                if (location == null || mapView == null) {
                    return;
                }
                // The location radius becomes the accuracy circle drawn around the dot.
                mBaiduMap.setMyLocationData(new MyLocationData.Builder().accuracy(location.getRadius())
                        .latitude(location.getLatitude()).longitude(location.getLongitude()).build());
                if (isFirstLoc) {
                    isFirstLoc = false;
                    MapStatus.Builder builder = new MapStatus.Builder();
                    // When this animation ends, onMapStatusChangeFinish fires and runs the first
                    // nearby-place lookup.
                    builder.target(new LatLng(location.getLatitude(), location.getLongitude())).zoom(18.0f);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                }
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // bd09ll is Baidu's own latitude/longitude system, the same one the map and geocoder use,
        // so the dot and the returned coordinates need no conversion.
        option.setCoorType("bd09ll");
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // Every pan or zoom that stops starts a new lookup, and whichever result arrives last is
        // the one the list shows.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // On failure the previous list stays on screen and a toast reports that no address was
        // found.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "未找到地址", Toast.LENGTH_SHORT).show();
            return;
        }
        nearList.clear();
        // A successful result may still have no place list, and the list is then left empty.
        if (result.getPoiList() != null) {
            nearList.addAll(result.getPoiList());
        }
        // The whole list is refreshed, because its contents were replaced wholesale.
        addressAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Location updates stop before the map is destroyed, and nulling mapView afterwards makes
        // any late fix return early.
        mLocationClient.stop();
        geoCoder.destroy();
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    @Override
    public void onRetry() {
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
}
