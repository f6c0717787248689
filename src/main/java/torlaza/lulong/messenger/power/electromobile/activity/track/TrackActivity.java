/*
 * Displays one vehicle's driving track for a single day on a map, together with the phone's own
 * location. The first location fix centers the map and, if no date is set yet, requests today's
 * positions. The date picker and the refresh button clear the map and request again. Each request
 * goes through TrackPrenenter, which calls back showPositionResult; that method refills the shared
 * point, texture and index lists, draws start and end markers and a textured polyline, and fits
 * the camera to the points. currentDate and lastDate carry the chosen day between the picker, the
 * refresh button and the location callback.
 */
package torlaza.lulong.messenger.power.electromobile.activity.track;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.electromobile.bean.VehiclePosition;
import torlaza.lulong.messenger.power.electromobile.net.Node;
import torlaza.lulong.messenger.power.util.DateUtil;
import torlaza.lulong.messenger.power.util.LocationUtils;
import torlaza.lulong.messenger.power.util.PrefsUtils;
import torlaza.lulong.messenger.power.util.ViewUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrackActivity extends BaseActivity<TrackPrenenter> implements TrackContract.View {
    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.track_date)
    TextView tvTrackDate;//轨迹日期
    /**
     * Last day chosen in the picker, used to reopen the picker on that day; null until the first
     * pick.
     */
    private Date lastDate;
    /**
     * Day string sent to the server, formatted by DateUtil.stampToDateTimeENDay. It stays null
     * until the first location fix or a pick, and the location callback relies on that null to
     * issue the initial request.
     */
    private String currentDate;
    private Calendar selectedCalendar;
    /**
     * 是否是第一次定位
     */
    private boolean isFirstLoc = true;
    /**
     * Converted track points in drawing order; refilled on each successful result and read by
     * zoomToSpan and the polyline.
     */
    List<LatLng> data = new ArrayList<>();
    BitmapDescriptor startBitmap = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_start_point);
    BitmapDescriptor endBitmap = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_end_point);
    BitmapDescriptor traceBitmap = BitmapDescriptorFactory
            .fromAsset("icon_trace.png");
    /**
     * One MarkerOptions instance is reused for every marker; each drawMarkPointView call
     * overwrites its position and icon before the marker is added.
     */
    private MarkerOptions marksOptions = new MarkerOptions();
    List<Marker> markerList = new ArrayList<>();
    private String vehicleId;
    /**
     * textureList and indexList run parallel to data: one trace texture per point, and that
     * point's index into data, both fed to the polyline's custom texture options.
     */
    List<BitmapDescriptor> textureList = new ArrayList<>();
    List<Integer> indexList = new ArrayList<>();

    /**
     * Transparent icon given to the location layer, so the own-location point shows no visible
     * pin.
     */
    BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.transparent);
    private BaiduMap baiduMap;
    private MyLocationData locData;
    /**
     * Direction sent with every location update; nothing here changes it, so it stays 0.
     */
    private float mCurrentDirection = 0;
    private LocationUtils locationUtils;
    private LatLng center;

    @Override
    protected void initPresenter() {
        mPresenter = new TrackPrenenter(this);
    }

    /**
     * Clears every overlay and requests the track again for currentDate, whichever day the picker
     * or the first location fix last set.
     */
    @OnClick(R.id.id_refresh_track_button)
    public void refreshVechiclTrack() {
        if (baiduMap != null) {
            baiduMap.clear();
        }
        getVehiclePosition(vehicleId, currentDate);
    }

    /**
     * Opens a year-month-day picker limited to 2019-01-01 through now. It preselects the last
     * picked day, or today when nothing has been picked yet.
     */
    @OnClick(R.id.track_date_fl)
    public void date() {
        Calendar startDate = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            // Fixed earliest selectable day of the picker range.
            date = sdf.parse("2019-01-01");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        startDate.setTime(date);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());
        // A fresh Calendar on every click, so the preselection reflects lastDate as it stands at
        // this click.
        selectedCalendar = Calendar.getInstance();
        if (lastDate == null) {
            selectedCalendar = endDate;
        } else {
            selectedCalendar.setTime(lastDate);
        }
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The request date and the label are both formatted from the picked date's
                // millisecond timestamp, passed as a string.
                currentDate = DateUtil.stampToDateTimeENDay("" + date.getTime());
                tvTrackDate.setText(DateUtil.stampToDateTimeCNDay("" + date.getTime()));
                lastDate = date;
                if (baiduMap != null)
                    baiduMap.clear();
                getVehiclePosition(vehicleId, DateUtil.stampToDateTimeENDay("" + date.getTime()));

            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(startDate, endDate)
                .setDate(selectedCalendar)
                .build();
        pvTime.show();

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_track;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The map must be taken from the bound view first, because initLocation and every later
        // overlay call go through baiduMap.
        baiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);
        initLocation();
        // Id of the vehicle whose track is shown, read from the launching intent's "VehicleId"
        // extra; every request sends it.
        vehicleId = getIntent().getStringExtra("VehicleId");
        // The label starts at today, matching the date requested on the first location fix.
        tvTrackDate.setText(DateUtil.stampToDateTimeCNDay("" + System.currentTimeMillis()));
        /**设置toolbar的导航栏的点击事件**/
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

    }


    /**
     * Turns on the own-location layer with an untilted camera and a transparent icon, then starts
     * LocationUtils and registers locationListener, which drives the first track request.
     */
    private void initLocation() {
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.overlook(0);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        // 设置定位图层的配置（定位模式，是否允许方向信息，用户自定义定位图标）
        baiduMap
                .setMyLocationConfiguration(new MyLocationConfiguration(
                        mCurrentMode, true, mCurrentMarker));
        locationUtils = new LocationUtils(this, LocationUtils.DIALOG_GTYPE_SETTING);
        locationUtils.setPermition();
        locationUtils.startLocation();
        locationUtils.getLocationListener(locationListener);
    }

    /**
     * Runs on each location fix. Null fixes are skipped, and so is any fix arriving after
     * onDestroy has set mMapView to null.
     */
    LocationUtils.LocationListener locationListener = new LocationUtils.LocationListener() {
        @Override
        public void locationDateBack(BDLocation location) {
            if (null != location && mMapView != null) {

                center = new LatLng(location.getLatitude(), location.getLongitude());
                // 构造定位数据
                locData = new MyLocationData.Builder()
                        .accuracy(0)
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(mCurrentDirection)
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                // 设置定位数据
                baiduMap.setMyLocationData(locData);
                // 第一次定位时，将地图位置移动到当前位置
                if (isFirstLoc) {
                    LatLng ll = new LatLng(location.getLatitude(),
                            location.getLongitude());
                    MapStatus.Builder builder = new MapStatus.Builder();
                    // Zoom 18 is applied only on the first fix; later fixes only move the location
                    // point.
                    builder.target(ll).zoom(18.0f);
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    isFirstLoc = false;
                }
                // Only a fix arriving before any date is set sets currentDate to today and
                // requests today's track.
                if (currentDate == null) {
                    currentDate = DateUtil.stampToDateTimeENDay("" + System.currentTimeMillis());
                    getVehiclePosition(vehicleId, currentDate);
                }
            }
        }
    };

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
    public void showNoNet() {

    }

    @Override
    public void showFaild() {

    }

    /**
     * Fits the camera to the bounding box of every point in data, using the map view's current
     * pixel size. It is called only once at least two points are present.
     */
    private void zoomToSpan() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < data.size(); i++) {
            builder.include(data.get(i));
        }
        LatLngBounds latLngBounds = builder.build();
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngBounds(latLngBounds,
                mMapView.getWidth(), mMapView.getHeight());
        baiduMap.animateMapStatus(msu);
    }

    /**
     * Shows the loading dialog, which showPositionResult hides. It then builds the request from
     * VehicleId and Date plus the stored user token (an empty string if none is saved) and hands
     * it to the presenter under the method name "VehiclePosition".
     */
    private void getVehiclePosition(String vehicleId, String date) {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("VehicleId", vehicleId);
        map.put("Date", date);
        String json = Node.getRequestParams("VehiclePosition", map, PrefsUtils.getCfg(this, "userToken", ""));
        mPresenter.vehiclePosition("VehiclePosition", json);
    }

    /**
     * Handles the server reply. A null result is ignored, a nonzero code shows the server message,
     * and code 0 with null or empty data shows a no-data toast. Otherwise the points are drawn.
     */
    @Override
    public void showPositionResult(VehiclePosition result) {
        hideLoadingDialog();
        if (result != null) {
            int code = result.getCode();
            String msg = result.getMsg();
            if (code == 0) {
                List<VehiclePosition.DataBean> data = result.getData();
                if (data != null) {
                    // Removing each list from itself empties it, so a new result never appends to
                    // the previous day's points.
                    this.data.removeAll(this.data);
                    markerList.removeAll(markerList);
                    textureList.removeAll(textureList);
                    indexList.removeAll(indexList);
                    CoordinateConverter converter = new CoordinateConverter();
                    // Server points are converted from GPS coordinates into the map's coordinate
                    // system before drawing.
                    converter.from(CoordinateConverter.CoordType.GPS);
                    if (data.size() >= 1) {
                        for (int i = 0; i < data.size(); i++) {
                            double latitude = Double.parseDouble(data.get(i).getLatitude());
                            double longitude = Double.parseDouble(data.get(i).getLongitude());
                            // Points with a zero latitude or longitude are skipped, so this.data
                            // can be shorter than the raw list. For example, three records with
                            // the middle one at 0 give two points with indexes 0 and 1.
                            if (latitude != 0 && longitude != 0) {
                                // Raw values are in millionths of a degree, so "30123456" becomes
                                // 30.123456 before conversion.
                                converter.coord(new LatLng(latitude / 1000000, longitude / 1000000));
                                LatLng desLatLng = converter.convert();
                                textureList.add(traceBitmap);
                                // The index is the position in this.data and textureList.
                                indexList.add(this.data.size());
                                this.data.add(desLatLng);
                                Log.e("abc", desLatLng.latitude + "---" + desLatLng.longitude);
                            }
                        }
                        try {
                            if (this.data != null)
                                if (data.size() == 1 && this.data.size() == 1) {
                                    double latitude = Double.parseDouble(data.get(0).getLatitude());
                                    double longitude = Double.parseDouble(data.get(0).getLongitude());
                                    converter.coord(new LatLng(latitude / 1000000, longitude / 1000000));
                                    converter.convert();
                                    drawMarkPointView(this.data.get(0).latitude, this.data.get(0).longitude, data.get(0), true);

                                } else if (this.data.size() >= 2) {
                                    //画轨迹开始点
                                    drawMarkPointView(this.data.get(0).latitude, this.data.get(0).longitude, data.get(0), true);
                                    //画轨迹结束点
                                    drawMarkPointView(this.data.get(this.data.size() - 1).latitude, this.data.get(this.data.size() - 1).longitude, data.get(data.size() - 1), false);

                                    // The width-40 dotted line takes textureList and indexList, so
                                    // each point is drawn with the trace texture.
                                    PolylineOptions ooPolyline = new PolylineOptions().width(40)
                                            .dottedLine(true).points(this.data).customTextureList(textureList).textureIndex(indexList).color(0xAA337FFD);
                                    Polyline mPolyline = (Polyline) baiduMap.addOverlay(ooPolyline);
                                    zoomToSpan();
                                }
                        } catch (IllegalArgumentException e) {
                            ViewUtil.showToastGravityCenter(this, "连线至少需要两个不同点", Toast.LENGTH_SHORT);
                        }
                    } else if (data.size() == 0) {
                        ViewUtil.showToastGravityCenter(this, "暂无数据", Toast.LENGTH_SHORT);
                    }
                } else {
                    ViewUtil.showToastGravityCenter(this, "暂无数据", Toast.LENGTH_SHORT);
                }
            } else {
                ViewUtil.showToastGravityCenter(this, "" + msg, Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * 添加标注图标
     */
    private void drawMarkPointView(double latitude, double longitude, VehiclePosition.DataBean position, boolean isStart) {
        // Adds a jump-animated start or end marker and stores the raw server record under "info"
        // in its extra bundle. It then centers the camera on the marker and keeps the marker in
        // markerList.
        LatLng ll = new LatLng(latitude, longitude);
        if (isStart == true)
            marksOptions.position(ll)
                    .icon(startBitmap);
        else
            marksOptions.position(ll)
                    .icon(endBitmap);
        marksOptions.animateType(MarkerOptions.MarkerAnimateType.jump);
        Marker marker = (Marker) baiduMap.addOverlay(marksOptions);
        // Raises the marker above the other overlays on the map.
        marker.setToTop();
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", position);
        marker.setExtraInfo(bundle);
        MapStatusUpdate u = MapStatusUpdateFactory
                .newLatLng(ll);
        baiduMap.setMapStatus(u);
        markerList.add(marker);
    }

    @Override
    public void onPause() {
        // Location updates stop once the activity is paused; onStop repeats the same step.
        super.onPause();
        //管理生命周期 执行对应方法
        mMapView.onPause();
        //退出时销毁定位
        baiduMap.setMyLocationEnabled(false);
        if (locationUtils != null)
            locationUtils.stopLocation();
    }

    @Override
    public void onStop() {
        super.onStop();
        //退出时销毁定位
        baiduMap.setMyLocationEnabled(false);
        if (locationUtils != null)
            locationUtils.stopLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    public void onDestroy() {
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        if (mMapView != null) {
            // The MapView is destroyed and nulled before the bitmaps are recycled. The null makes
            // the location callback ignore any fix that arrives afterwards.
            mMapView.onDestroy();
            mMapView = null;
        }
        // The four bitmap descriptors created as fields are recycled here and are not used after
        // this point.
        if (startBitmap != null)
            startBitmap.recycle();

        if (endBitmap != null)
            endBitmap.recycle();

        if (traceBitmap != null)
            traceBitmap.recycle();
        if (mCurrentMarker != null)
            mCurrentMarker.recycle();
        super.onDestroy();
    }
}
