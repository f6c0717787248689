/*
 * Shows the user's live position on a Baidu map, lets them report a patrol check-in at that spot,
 * and draws their past check-ins as a track with tappable markers. On create it asks the presenter
 * for the first history page and starts a location client. The client's callback keeps
 * currentLat/currentLog up to date and floats an upload button over the position. Tapping that
 * button reverse-geocodes the position, and the result opens a bottom dialog whose submit sends
 * the point, address and note through the presenter. A successful check-in triggers a fresh
 * history load, and each history response clears the map and redraws the polyline and markers.
 */
package torlaza.lulong.messenger.power.mvp.patroal;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.bean.CheckPoint;
import torlaza.lulong.messenger.power.bean.PatrolHistory;
import torlaza.lulong.messenger.power.helper.AndroidBug5497Workaround;
import torlaza.lulong.messenger.power.util.DialogHelper;
import torlaza.lulong.messenger.power.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class PatrolActivity extends BaseActivity<PatrolPrenenter> implements PatrolContract.View, OnGetGeoCoderResultListener {

    @BindView(R.id.bmapView)
    MapView mMapView ;
    private BaiduMap mBaiduMap;
    // UI相关
    private LocationClient mLocationClient;
    /**
     * Never changed here, so every location fed to the map carries direction 0.
     */
    private float mCurrentDirection = 0.0f;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * Cleared after the first fix so the map zooms to the user only once; later fixes just move
     * the location dot.
     */
    private boolean isFirstLoc = true;
    /**
     * Position of the latest fix; the upload button's info window is anchored here.
     */
    private LatLng center ;
    private View parent ;
    private ImageView btnUploadLocation ;
    private TextView tvAddress ;
    private MyLocationListenner myListener = new MyLocationListenner();
    private MyLocationData locData ;
    private EditText etContent ;
    private Dialog dialog ;
    /**
     * Latest fix coordinates, written by the location listener and read by the upload button and
     * the submit handler. Both stay 0.0 until the first fix arrives.
     */
    private double currentLat ;
    private double currentLog ;
    @BindView(R.id.toolbar)
    Toolbar toolbar ;

    GeoCoder mSearch = null;

    BitmapDescriptor patrolPointIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_patrol_point);

    /**
     * Sent as the page size of every history request; since the page is always "1", at most this
     * many records are drawn.
     */
    private int pageCount = 100 ;//分页数量
    private int index = 1 ;
    private final int UPDATE_LOCATION_SPAN_TIME = 9000 ;

    /**
     * Track points in the order the history returns them; cleared and refilled on each history
     * response.
     */
    List<LatLng> pointsList = new ArrayList<>(); //记录轨迹点
    private Polyline mPolyline;
    /**
     * Markers added for the current history; cleared together with the map overlays.
     */
    List<Marker> markerList = new ArrayList<>(); //记录点，清除覆盖物

    @Override
    protected void initPresenter() {
        mPresenter = new PatrolPrenenter(this) ;
    }
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        AndroidBug5497Workaround.assistActivity(this);
        //请求轨迹接口
        showLoadingDialog();
        // The response comes back through showPatrolHistory, which hides this loading dialog.
        mPresenter.patrolHistory(PrefsUtils.getCfg(this, "token", ""),"1",pageCount+"");
        mBaiduMap = mMapView .getMap();
        mSearch = GeoCoder.newInstance();
        // Reverse-geocode results come back to this activity, so the upload flow continues in
        // onGetReverseGeoCodeResult.
        mSearch.setOnGetGeoCodeResultListener(this);
        parent = LayoutInflater.from(this).inflate(R.layout.activity_patrol,null);
        // The upload button is built in code, not taken from the layout; it only appears when the
        // location listener shows it in an info window.
        btnUploadLocation = new ImageView(getApplicationContext());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnUploadLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the last stored fix, so a tap before any fix geocodes (0.0, 0.0).
                LatLng latLng = new LatLng(currentLat,currentLog) ;
                geo(latLng);
            }
        });
        location() ;
        mBaiduMap.setOnMarkerClickListener(onMarkerClickListener);

        // When GPS is off, the system location settings open with request code 1000, which
        // onActivityResult checks for before restarting location.
        LocationManager locationManager=(LocationManager)getSystemService(Context.LOCATION_SERVICE);
        boolean gps =locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        if(!gps){
            Toast.makeText(PatrolActivity.this,"系统检测到未开启GPS定位服务,请开启",Toast.LENGTH_SHORT).show();
            Intent intent=new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent,1000);
        }
    }

    /**
     * Asynchronous: the address arrives in onGetReverseGeoCodeResult, which opens the check-in
     * dialog.
     */
    private void geo(LatLng latLng) {
        // 反Geo搜索
        mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                .location(latLng));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_patrol;
    }

    @Override
    public void initData() {}

    /**
     * Builds the check-in dialog for one resolved address. An empty address shows a fallback
     * label, switches submit to the normal background and makes it unclickable; otherwise the
     * address is shown and submit is enabled. The address is captured by the submit handler and
     * sent as the point name.
     */
    private void initPopupwindow(final String address) {
        View dialog_view = LayoutInflater.from(PatrolActivity.this).inflate(R.layout.patrol_dialog_layout,null);
        TextView tv_address = (TextView) dialog_view.findViewById(R.id.patrol_address);
        TextView tv_submit = (TextView) dialog_view.findViewById(R.id.patrol_tv_submit);
        final EditText etContent = (EditText) dialog_view.findViewById(R.id.patrol_content_et);
        if (TextUtils.isEmpty(address)){
            tv_address.setText("未获取到地址");
            tv_submit.setBackground(ContextCompat.getDrawable(this,R.drawable.btn_login_normal_bg));
            tv_submit.setClickable(false);
        }else {
            tv_address.setText(address);
            tv_submit.setBackground(ContextCompat.getDrawable(this,R.drawable.btn_login_actived_bg));
            tv_submit.setClickable(true);
        }
        // Dismissing the earlier dialog keeps repeated taps from stacking dialogs and leaves the
        // field holding only the open one, which showPatrolHistory dismisses.
        if (dialog != null) dialog.dismiss();
        dialog = new Dialog(this);
        dialog.setContentView(dialog_view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The location is sent as "longitude,latitude", the order showPatrolHistory uses
                // when it splits stored points; longitude 116.4 and latitude 39.9 become
                // "116.4,39.9".
                String curentLog = String.valueOf(currentLog) ;
                String curentLat = String.valueOf(currentLat) ;
                String content = etContent.getText().toString() ;
                //提交上报记录
                showLoadingDialog("正在上报...");
                // An empty note is replaced by a fixed placeholder so the request always carries
                // note text.
                if (!TextUtils.isEmpty(content)){
                    mPresenter.checkPoint(PrefsUtils.getCfg(PatrolActivity.this,"token",""),curentLog+","+curentLat,address,content);
                }else{
                    mPresenter.checkPoint(PrefsUtils.getCfg(PatrolActivity.this,"token",""),curentLog+","+curentLat,address,"无");
                }
            }
        });
        // Reapplies the clickable state chosen above, because setting a click listener makes an
        // Android view clickable again.
        tv_submit.setClickable(!TextUtils.isEmpty(address));
        dialog.show();
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // Passed straight to the dialog, which handles an empty or null address through
        // TextUtils.isEmpty.
        String address =   reverseGeoCodeResult.getAddress() ;
        initPopupwindow(address);
    }

    /**
     * 初始化定位
     */
    private void location() {
        // Turns on the location layer in following mode with overlook 0, then starts a
        // high-accuracy, GPS-enabled client that asks for addresses in bd09ll coordinates.
        mBaiduMap.setMyLocationEnabled(true);
        mCurrentMode = MyLocationConfiguration.LocationMode.FOLLOWING;
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.overlook(0);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                .newMapStatus(builder.build()));
        MyLocationConfiguration config = new MyLocationConfiguration(mCurrentMode, true, null);
        mBaiduMap.setMyLocationConfiguration(config);
        //定位初始化
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);

        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll");// 设置坐标类型
        // Interval between repeated location requests in milliseconds, so fixes arrive about every
        // nine seconds while the client runs.
        option.setScanSpan(9000);
        option.setLocationNotify(false);
        mLocationClient.setLocOption(option);
        // Fixes now arrive in MyLocationListenner.onReceiveLocation.
        mLocationClient.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        // Pairs with the start in onResume, so the client runs only while the screen is visible.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }


    /**
     * 定位SDK监听函数
     */
    private class MyLocationListenner extends BDAbstractLocationListener {

        /**
         * Each fix re-anchors the upload button's info window, stores the coordinates used for
         * uploads, and feeds accuracy and position to the location layer. The mMapView check
         * matters because onDestroy nulls it while the client may still deliver a fix.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            center = new LatLng(location.getLatitude(),location.getLongitude());
            btnUploadLocation.setImageResource(R.drawable.upload_location);
            // The button is shown again at each new point, with a vertical offset of -50.
            InfoWindow infoWindow = new InfoWindow(btnUploadLocation, center, -50);
            mBaiduMap.showInfoWindow(infoWindow);
            currentLat = location.getLatitude();
            currentLog = location.getLongitude();
            Log.w("PatrolLog", "curent lat " + currentLat + "  curent log  " + currentLog);
            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // Only the first fix centers the map on the user at zoom 18.
            if (isFirstLoc) {
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                isFirstLoc = false;
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view must receive the activity's resume and pause calls.
        mMapView.onResume();
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // On the first resume the client is already running from bindView; on later resumes this
        // restarts it after onStop stopped it.
        if (mLocationClient != null) {
            //开始定位
            mLocationClient.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    //关闭地理位置权限后重新开启定位
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Matches the request code used when opening GPS settings, and checks the provider again.
        // With GPS on, a running client is asked for a fresh fix and a stopped one is started;
        // otherwise the toast repeats.
        if (requestCode==1000&&resultCode==RESULT_OK){
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean gps = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
            if (gps && mLocationClient != null) {
                if (mLocationClient.isStarted()) {
                    mLocationClient.requestLocation();
                } else {
                    mLocationClient.start();
                }
            }else{
                Toast.makeText(PatrolActivity.this,"系统检测到未开启GPS定位服务,请开启",Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    protected void onDestroy() {
        // Nulling mMapView makes the location listener ignore fixes that arrive after destroy.
        if (mMapView!=null){
            mMapView.onDestroy();
            mMapView = null ;
        }
        // Releases the location client, the geocoder and the marker icon along with the map view.
        if (mLocationClient != null) mLocationClient.stop();
        if (mSearch != null) mSearch.destroy();
        if (patrolPointIcon!=null) patrolPointIcon.recycle();
        super.onDestroy();
    }

    @Override
    public void onRetry() {}

    @Override
    public void showLoading() {}

    @Override
    public void showSuccess() {}

    @Override
    public void showNoNet() {}

    @Override
    public void showFaild() {}

    @Override
    public void showCheckPointResult(CheckPoint checkPoint) {
        hideLoadingDialog();
        if (checkPoint!=null && checkPoint.getCode().equals("0")){
            Toast.makeText(this,"上报成功",Toast.LENGTH_SHORT).show();
            //验证成功后，更新轨迹
            showLoadingDialog();
            mPresenter.patrolHistory(PrefsUtils.getCfg(this, "token", ""),"1",pageCount+"");
        }
    }

    @Override
    public void showPatrolHistory(PatrolHistory history) {
        hideLoadingDialog();
        // Returns before touching the map when the response is null, its code is not "0" or it has
        // no data, so the previous track stays drawn.
        if (history==null || !history.getCode().equals("0") || (history.getData()==null)){
            return;
        }
        //清除之前的状态
        if (mBaiduMap!=null) {
            // Removes all earlier overlays before redrawing; the point list, the marker list and
            // the check-in dialog are reset to match the emptied map.
            mBaiduMap.clear();
        }
        pointsList.clear();
        markerList.clear();
        if (dialog!=null) dialog.dismiss();

        //更新列表： 绘制Marker点 绘制连线
        List<PatrolHistory.DataBean.DataListBean> patrolList = (List<PatrolHistory.DataBean.DataListBean>) history.getData().getDataList();
        if (patrolList==null || patrolList.size()<=0){
            return;
        }
        // First pass builds the track and skips entries with an empty point string. Each point is
        // "longitude,latitude", so index 0 is longitude.
        for (int i = 0; i < patrolList.size(); i++) {
            String onePointStr = patrolList.get(i).getPoint();
            if (!TextUtils.isEmpty(onePointStr)){
                String[] oneLngLat = onePointStr .split(",");
                Double lng = Double.valueOf(oneLngLat[0]);
                Double lat = Double.valueOf(oneLngLat[1]);
                //绘制点列表
                setLocationList(lat,lng);
            }
        }
        //绘制轨迹连线
        drawLineView();

        //绘制Marker点
        for (int i = 0; i < patrolList.size(); i++) {
            // Second pass adds one marker per non-empty point. Each marker also recenters the map,
            // so the view ends on the last entry.
            PatrolHistory.DataBean.DataListBean dataBean = patrolList.get(i) ;
            String latLng = dataBean.getPoint();
            if (TextUtils.isEmpty(latLng)){
                continue;
            }
            String[] area = latLng.split(",");
            Double lng = Double.valueOf(area[0]);
            Double lat = Double.valueOf(area[1]);

            drawMarkPointView(lat,lng,dataBean);
        }
    }
    /**
     * 画轨迹
     */
    private void drawLine() {
        //添加绘制点的覆盖物
        OverlayOptions ooPolyline = new PolylineOptions().width(5).color(0xAAFF0000).points(pointsList);
        // Joins pointsList in list order into a single 5-wide polyline.
        mPolyline = (Polyline) mBaiduMap.addOverlay(ooPolyline);
    }
    /**
     * Takes latitude first to match the LatLng constructor, even though the stored string lists
     * longitude first.
     */
    private void setLocationList(double lat,double log) {
        LatLng latLng = new LatLng(lat, log);
        pointsList.add(latLng);
    }
    /**
     * 绘制轨迹View
     */
    private void drawLineView() {
        // When the line cannot be drawn, IllegalArgumentException is caught and a toast says at
        // least two distinct points are needed. The markers are still drawn afterwards.
        try {
            drawLine();
        } catch (IllegalArgumentException e) {
            Toast.makeText(PatrolActivity.this, "连线至少需要两个不同的点", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 绘制标点View
     */
    private MarkerOptions marksOptions = new MarkerOptions() ;
    /**
     * Adds a drop-animated marker with the patrol icon, stores the history entry under "info" for
     * the click listener, recenters the map on the point, and records the marker. The shared
     * marksOptions is overwritten on each call before it is added.
     */
    private void drawMarkPointView(double lat,double lng,PatrolHistory.DataBean.DataListBean dataBean) {
        //给Marker点传递事件
        LatLng latLng = new LatLng(lat, lng);
        marksOptions.position(latLng).icon(patrolPointIcon);
        //生长动画
        marksOptions.animateType(MarkerOptions.MarkerAnimateType.drop);
        Marker mMarker = (Marker) mBaiduMap.addOverlay(marksOptions);

        Bundle bundle = new Bundle();
        bundle.putSerializable("info", dataBean);
        mMarker.setExtraInfo(bundle);

        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
        mBaiduMap.setMapStatus(u);
        markerList.add(mMarker) ;
    }
    // Marker的点击事件
    private BaiduMap.OnMarkerClickListener onMarkerClickListener = new BaiduMap.OnMarkerClickListener() {
        // Reads back the entry stored under "info" and shows its point name, add time and note in
        // a custom dialog; the fields stay blank if the entry is missing. Returning true consumes
        // the click.
        @Override
        public boolean onMarkerClick(Marker marker) {
            Log.i("PatrolLog","marker click ");
            PatrolHistory.DataBean.DataListBean dataBean = (PatrolHistory.DataBean.DataListBean) marker.getExtraInfo().getSerializable("info");
            View infoView = LayoutInflater.from(PatrolActivity.this).inflate(R.layout.patrol_point_detail_info, null);
            TextView detailAddress = (TextView) infoView.findViewById(R.id.detail_address);
            TextView detailTime = (TextView) infoView.findViewById(R.id.detail_time);
            TextView detailNote = (TextView) infoView.findViewById(R.id.detail_note);
            if (dataBean!=null) {
                detailAddress.setText("地址："+dataBean.getPointName());
                detailTime.setText("添加时间："+dataBean.getAddTime());
                detailNote.setText("备注:" + dataBean.getQRcodeMsg());
            }
            //显示窗口
            Dialog dialog = DialogHelper.getCustomDialog(PatrolActivity.this, infoView);
            dialog.show();
            return true;
        }
    };


}
