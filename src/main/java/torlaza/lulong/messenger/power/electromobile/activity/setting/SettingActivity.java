/*
 * Shows and edits one vehicle's cross-domain alarm and its fence center, keyed by the VehicleId
 * intent extra. Every user action first reloads the settings through getSetting, and
 * showGetSettingResult then decides what to do from two flags. isSwitchClick makes it flip the
 * loaded switch value and save it, and isSkipToRangeSetting makes it open RangeSettingActivity
 * with the loaded center and radius. That screen's result comes back in onActivityResult, which
 * saves the new center and radius together with the switch state.
 */
package torlaza.lulong.messenger.power.electromobile.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.electromobile.activity.range.RangeSettingActivity;
import torlaza.lulong.messenger.power.electromobile.bean.FilingInfo;
import torlaza.lulong.messenger.power.electromobile.bean.Setting;
import torlaza.lulong.messenger.power.electromobile.net.Node;
import torlaza.lulong.messenger.power.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

/**
 *    Description : 报警设置
 */

public class SettingActivity extends BaseActivity<AlarmSettingPrenenter> implements AlarmSettingContract.View {

    @BindView(R.id.cross_domain_switch)
    SwitchButton crossDomainSwitch;
    @BindView(R.id.alarm_range_center_tv)
    TextView tvRangeCenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Read once in bindView and sent with every get and set request; it stays null if the
     * launching intent lacks the extra.
     */
    private String vehicleId;
    /**
     * Fence center from the last loaded settings, set to 0 when the server sends an empty or
     * "null" string; passed on to RangeSettingActivity.
     */
    private double lat;
    private double lng;
    /**
     * Label text built from the reverse-geocoded address, also sent as the address extra to
     * RangeSettingActivity.
     */
    private String centerAddress;
    /**
     * Matched in onActivityResult to pick out the range screen's reply.
     */
    private static final int RANGE_REQUEST_CODE = 888;
    /**
     * Radius from the last loaded settings, reused when the switch value is saved and when the
     * range screen opens.
     */
    private int electricFencePointRadius;
    /**
     * Set by a switch click and cleared once showGetSettingResult has saved the flipped value.
     */
    private boolean isSwitchClick;
    /**
     * Set by range() and cleared when the range screen launches, which waits for geocoding when a
     * center exists.
     */
    private boolean isSkipToRangeSetting;
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 2 * 60 * 1000;

    @Override
    public int getContentLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new AlarmSettingPrenenter(this);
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
    public void onRetry() {

    }

    @Override
    public void showNoNet() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The dialog stays up until the first settings reply reaches showGetSettingResult, which
        // hides it before any other check.
        showLoadingDialog();
        //获取车辆id
        vehicleId = getIntent().getStringExtra("VehicleId");
        // The initial load fills the switch, the center label and the cached lat, lng and radius.
        getSetting(vehicleId);
        //开关监听
        crossDomainSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });
        // 点击开关时先获取当前设置，再取反后提交
        crossDomainSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is read when the reply arrives, so the saved value comes from the
                // server's setting, not from the switch's checked state.
                isSwitchClick = true;
                getSetting(vehicleId);
            }
        });
        //返回按钮
        toolbar.setNavigationOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                finish();
            }
        });

    }

    @OnClick(R.id.alarm_setting_range_fl)
    public void range(){
        // The range screen opens only while the switch is on; when it is off, the tap does
        // nothing.
        boolean isChecked = crossDomainSwitch.isChecked();
        if (isChecked) {
            //获取设置信息
            isSkipToRangeSetting = true;
            // Reloads so the range screen gets the server's current center and radius rather than
            // cached ones.
            getSetting(vehicleId);
        }
    }

    /**
     * 获取报警设置
     */
    public void getSetting(String vehicleId) {
        // The one-entry map is wrapped by Node.getRequestParams with the action name and the
        // stored userToken, which defaults to an empty string.
        Map<String,String> map = new HashMap<>();
        map.put("VehicleId",vehicleId);
        String json = Node.getRequestParams("GetVehiclelAlarmSetting",map, PrefsUtils.getCfg(this, "userToken", ""));
        mPresenter.getSetting("GetVehiclelAlarmSetting",json);
    }

    /**
     * 更新报警设置
     * @param vehicleId
     * @param isCrossDomain
     * @param lat
     * @param lng
     * @param radius
     * @param zoomLevel
     */
    public void setSetting(String vehicleId, boolean isCrossDomain, double lat, double lng, int radius, float zoomLevel) {
        // Gson serializes the settings into one JSON string sent as the "Data" entry, so the
        // request carries JSON nested as a string inside the wrapper built by
        // Node.getRequestParams.
        Map<String,Object> settingAlarmMap = new HashMap<>();
        settingAlarmMap.put("VehicleId",vehicleId);
        settingAlarmMap.put("IsCrossDomain",isCrossDomain);
        settingAlarmMap.put("ElectricFencePointlatitude",lat);
        settingAlarmMap.put("ElectricFencePointlongitude",lng);
        settingAlarmMap.put("ElectricFencePointRadius",radius);
        settingAlarmMap.put("ElectricFencePointZoomLevel",zoomLevel);
        Gson gson = new Gson();
        String data = gson.toJson(settingAlarmMap);
        Map<String, String> map = new HashMap<>();
        map.put("Data",data);
        String json = Node.getRequestParams("VehiclelAlarmSetting", map, PrefsUtils.getCfg(this, "userToken", ""));
        mPresenter.setSetting("VehiclelAlarmSetting",json);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so nothing is saved.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RANGE_REQUEST_CODE:
                    // Missing extras fall back to 0, so a result without them saves a center at 0,
                    // 0 with radius 0.
                    int radius = data.getIntExtra("radius", 0);
                    double lat = data.getDoubleExtra("lat", 0);
                    double lng = data.getDoubleExtra("lng", 0);
                    String address = data.getStringExtra("address");
                    // The label changes only when an address came back; the save below runs either
                    // way.
                    if (!TextUtils.isEmpty(address)) {
                        tvRangeCenter.setText(address+"   （区域半径:"+radius+"米）");
                    }
                    // Saves with the switch's current state and a zoom level of 0.
                    setSetting(vehicleId,crossDomainSwitch.isChecked(),lat,lng,radius,0);
                    break;
            }
        }
    }

    @Override
    public void showSetSettingResult(FilingInfo info) {
        if (info==null){return;}
        // Only code 0 gives feedback; other codes return silently.
        if (info.getCode()==0) {
            Toast.makeText(this, "设置成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showGetSettingResult(Setting setting) {
        // Closing the dialog first means a null or failed reply does not leave it open.
        hideLoadingDialog();
        if (setting==null){return;}
        // A non-zero code or missing data leaves the switch, label and cached values unchanged,
        // and both flags stay set for the next successful reply.
        if (setting.getCode()==0) {
            Setting.DataBean data = setting.getData();
            if (data != null) {
                boolean isCrossDomain = data.isIsCrossDomain();
                crossDomainSwitch.setChecked(isCrossDomain);
                String latitude = data.getElectricFencePointlatitude();
                String longitude = data.getElectricFencePointlongitude();
                // The server may send an empty string or the literal "null", and both become 0;
                // for example "30.5" gives 30.5 and "null" gives 0.
                if (!TextUtils.isEmpty(latitude)&&!latitude.equalsIgnoreCase("null")) {
                    lat = Double.valueOf(latitude);
                } else {
                    lat = 0;
                }
                if (!TextUtils.isEmpty(longitude)&&!longitude.equalsIgnoreCase("null")) {
                    lng = Double.valueOf(longitude);
                } else {
                    lng = 0;
                }
                electricFencePointRadius = data.getElectricFencePointRadius();
                // The center counts as missing only when both values are 0; lat "30.5" with lng
                // "null" still takes the geocoding branch with 30.5, 0.
                if (lat==0&&lng==0) {
                    // With no center to resolve, the range screen opens right away with a
                    // placeholder address.
                    if (isSkipToRangeSetting) {
                        Intent intent = new Intent(this, RangeSettingActivity.class);
                        intent.putExtra("radius", electricFencePointRadius);
                        intent.putExtra("lat", lat);
                        intent.putExtra("lng", lng);
                        intent.putExtra("address", "区域中心位置：暂无区域中心位置");
                        startActivityForResult(intent, RANGE_REQUEST_CODE);
                        isSkipToRangeSetting = false;
                    }
                    tvRangeCenter.setText("区域中心位置：暂无区域中心位置");
                } else {
                    // Reverse geocoding is asynchronous, so the label update and any range launch
                    // happen in the callback, after the isSwitchClick block below has already run.
                    final GeoCoder geoCoder = GeoCoder.newInstance();
                    geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                        @Override
                        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                        }

                        @Override
                        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                            String address = reverseGeoCodeResult.getAddress();
                            if (!TextUtils.isEmpty(address)) {
                                centerAddress = "区域中心位置:"+ address;
                                tvRangeCenter.setText("区域中心位置:"+address);
                            } else {
                                centerAddress = "区域中心位置解析错误";
                                tvRangeCenter.setText("区域中心位置解析错误");
                            }
                            if (isSkipToRangeSetting) {
                                Intent intent = new Intent(SettingActivity.this, RangeSettingActivity.class);
                                intent.putExtra("radius", electricFencePointRadius);
                                intent.putExtra("lat", SettingActivity.this.lat);
                                intent.putExtra("lng", SettingActivity.this.lng);
                                intent.putExtra("address", centerAddress);
                                startActivityForResult(intent, RANGE_REQUEST_CODE);
                                isSkipToRangeSetting = false;
                            }
                            // The geocoder is released after its single reply.
                            geoCoder.destroy();
                        }
                    });
                    // Stored coordinates are converted from the COMMON coordinate type before
                    // geocoding; the lat and lng fields keep the unconverted values, and those are
                    // what the range screen receives.
                    CoordinateConverter coordinateConverter = new CoordinateConverter().from(CoordinateConverter.CoordType.COMMON);
                    coordinateConverter.coord(new LatLng(lat,lng));
                    LatLng latLng = coordinateConverter.convert();
                    // If the request is not started, the callback never runs, so the geocoder is
                    // released here and the label and any pending range launch are left as they
                    // are.
                    if (!geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng))) {
                        geoCoder.destroy();
                    }
                }
                // The switch was just set to the server value, so flipping it here and saving
                // toggles relative to the stored setting, using the freshly loaded center and
                // radius.
                if (isSwitchClick) {
                    crossDomainSwitch.setChecked(!isCrossDomain);
                    setSetting(vehicleId,!isCrossDomain,lat,lng,electricFencePointRadius,0);
                    isSwitchClick = false;
                }
            }

        }
    }
}
