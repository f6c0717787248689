/*
 * Drives the home tab screen. On binding it starts a location fix, builds four pager tabs, wires
 * clicks and pull-to-refresh, asks the presenter for statistics and message status, and writes
 * today's date into two labels. Presenter results come back through the show methods, which fill
 * the score and report counters, toggle the floating sign-in button and swap the message icon. The
 * location listener keeps the latest latitude and longitude in fields that the sign-in click
 * reads, so a sign-in before the first fix sends 0.0 for both. Location permission on newer
 * systems goes through EasyPermissions, keyed by one request code.
 */
package torlaza.lulong.messenger.power.mvp.home;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.adapter.HomeFragmentPagerAdapter;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.base.BaseFragment;
import torlaza.lulong.messenger.power.bean.CheckPoint;
import torlaza.lulong.messenger.power.bean.Message;
import torlaza.lulong.messenger.power.bean.SignIn;
import torlaza.lulong.messenger.power.bean.Statistics;
import torlaza.lulong.messenger.power.mvp.idea.IdeaActivity;
import torlaza.lulong.messenger.power.mvp.info.PassingInfoActivity;
import torlaza.lulong.messenger.power.mvp.message.MessageActivity;
import torlaza.lulong.messenger.power.mvp.patroal.PatrolActivity;
import torlaza.lulong.messenger.power.mvp.single.MissionFragment;
import torlaza.lulong.messenger.power.mvp.single.SingleFragment;
import torlaza.lulong.messenger.power.receiver.BroadcastReceiverImpl;
import torlaza.lulong.messenger.power.receiver.InteractBroadcastReceiver;
import torlaza.lulong.messenger.power.util.ButtonClickUtil;
import torlaza.lulong.messenger.power.util.GlobalUtil;
import torlaza.lulong.messenger.power.util.PermissionCheckUtil;
import torlaza.lulong.messenger.power.util.PrefsUtils;
import torlaza.lulong.messenger.power.util.ViewUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the click listener for the buttons wired in initEvent and as the EasyPermissions
 * callback target for the location request.
 */
public class HomeFragment extends BaseFragment<HomePrenenter> implements HomeContract.View, View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * HomeFragment_ViewBinding assigns these fields directly from the same package, so they must
     * stay non-private, and they are null again after unbind.
     */
    @BindView(R.id.home_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.home_vp)
    ViewPager mViewPager;
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.home_message)
    Button btnMsg;
    @BindView(R.id.home_scan)
    Button btnScanQRCode;
    @BindView(R.id.home_info)
    TextView btnInfo;
    @BindView(R.id.home_patrol)
    TextView btnPatrol;
    @BindView(R.id.home_idea)
    TextView btnIdea;
    @BindView(R.id.home_integral_reported_data)
    TextView tvReportData;
    @BindView(R.id.home_integral_get_points)
    TextView tvGetPoints;
    @BindView(R.id.home_integral_passed_num)
    TextView tvPassedNum;
    @BindView(R.id.home_integral_available_points)
    TextView tvAvailablePoints;
    @BindView(R.id.home_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.home_sign_in)
    FloatingActionButton floatingSignIn;
    @BindView(R.id.home_date)
    TextView tvCurrentDate;
    @BindView(R.id.home_date2)
    TextView tvCurrentDate2;
    //用于接收扫码结果的广播
    private InteractBroadcastReceiver mReceiver;
    /**
     * Host activity cast to BaseActivity, set first in bindView; the show methods use it to hide
     * the loading dialog.
     */
    private BaseActivity activity;
    //整体的pagerAdapter
    private HomeFragmentPagerAdapter homeFragmentPagerAdapter;
    /**
     * Tab captions; the last index gets a MissionFragment and every earlier one a SingleFragment,
     * so the array length sets the page count.
     */
    private String[] title = {"防范宣传", "推荐", "看图抓小偷", "任务提示"};
    // 标签栏各项的fragment集合
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Latest fix from MyLocationListenner; stays 0.0 until the first location arrives, and is read
     * by the sign-in click.
     */
    private double currentLat;
    private double currentLog;

    private MyLocationConfiguration.LocationMode mCurrentMode;
    private boolean isSignIn;

    /**
     * Bound to the back icon through the view binding; it closes the whole host activity, not just
     * this fragment.
     */
    @OnClick(R.id.home_back_iv)
    public void back(){
        _mActivity.finish();
    }


    //定位
    private LocationClient mLocationClient;
    /**
     * Created with the fragment and registered on each LocationClient that requestLocationInfo
     * builds.
     */
    private MyLocationListenner myListener = new MyLocationListenner();

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void bindView(View rootView, Bundle savedInstanceState) {
        // Must be set before any request below, since the result callbacks call
        // activity.hideLoadingDialog().
        activity = (BaseActivity) getSupportDelegate().getActivity();
        startLocation();
        initView();
        initEvent();
        // Statistics are only requested when a token is stored; the token goes in the phoneNum
        // slot, with "0" for showRank and productId.
        if (!TextUtils.isEmpty(PrefsUtils.getCfg(_mActivity, "token", "")))
            mPresenter.getStatistics("0", PrefsUtils.getCfg(_mActivity, "token", ""), "0");
        // Unlike statistics, the message query is sent even with an empty token, asking for status
        // "1", type "1" and page index "0".
        mPresenter.getMessageByStatus(PrefsUtils.getCfg(_mActivity, "token", ""), "1", "1", "0");
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("EEEE");
        // Both labels get the same text: the date as yyyy-MM-dd, two spaces, then the full weekday
        // name in the default locale.
        tvCurrentDate.setText(simpleDateFormat.format(date) + "  " + simpleDateFormat1.format(date));
        tvCurrentDate2.setText(simpleDateFormat.format(date) + "  " + simpleDateFormat1.format(date));
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    /**
     * Ties the permission request in startLocation to the checks in onPermissionsGranted and
     * onPermissionsDenied.
     */
    private static final int LOCATION_REQUEST_CODE = 103;

    private void startLocation() {
        // Below API 23 permissions are granted at install, so the fix starts directly; from 23 on,
        // a missing permission triggers a request, and location starts later from
        // onPermissionsGranted.
        if (PermissionCheckUtil.isSDK23()) {
            if (EasyPermissions.hasPermissions(_mActivity, PermissionCheckUtil.LOCATION_PERMISSION)) {
                requestLocationInfo();
            } else {
                EasyPermissions.requestPermissions(this, "地点功能需要申请定位权限", LOCATION_REQUEST_CODE, PermissionCheckUtil.LOCATION_PERMISSION);
            }
        } else {
            requestLocationInfo();
        }
    }


    private void initView() {

        // With four captions, indices 0 to 2 get a SingleFragment with arguments "0", "1" and "2",
        // and index 3 gets a MissionFragment with "0".
        for (int i = 0; i < title.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(title[i]);
            tabLayout.addTab(tab);
            if (i == title.length - 1) {
                fragmentList.add(MissionFragment.newInstance("" + 0));
            } else fragmentList.add(SingleFragment.newInstance(i + ""));
        }
        // A fresh adapter is built on every call, so a refresh replaces the old pages with the
        // newly created fragments in fragmentList.
        homeFragmentPagerAdapter = new HomeFragmentPagerAdapter(getChildFragmentManager(), title, fragmentList);
        mViewPager.setAdapter(homeFragmentPagerAdapter);
        tabLayout.setupWithViewPager(mViewPager);
    }

    private void initEvent() {
        // All of these route to onClick below, which switches on the view id.
        btnMsg.setOnClickListener(this);
        btnScanQRCode.setOnClickListener(this);
        btnInfo.setOnClickListener(this);
        btnPatrol.setOnClickListener(this);
        btnIdea.setOnClickListener(this);
        floatingSignIn.setOnClickListener(this);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Offset 0 means the bar is fully expanded, so the date is hidden. It shows once
                // the bar is fully collapsed, e.g. offset -300 with a scroll range of 300. Offsets
                // in between keep the current visibility.
                if (verticalOffset == 0) {
                    tvCurrentDate.setVisibility(View.GONE);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    tvCurrentDate.setVisibility(View.VISIBLE);
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // The spinner is held for 2000 ms, then data is reloaded, unless the fragment has
                // left its screen by then. finishRefresh runs whether or not the requests succeed.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Stops the delayed work from touching _mActivity, the presenter or views
                        // once the fragment has been detached during the wait.
                        if (!isAdded()) return;
                        if (!TextUtils.isEmpty(PrefsUtils.getCfg(_mActivity, "token", "")))
                            mPresenter.getStatistics("0", PrefsUtils.getCfg(_mActivity, "token", ""), "0");
                        //刷新的时候要再次获取一下消息状态
                        mPresenter.getMessageByStatus(PrefsUtils.getCfg(_mActivity, "token", ""), "1", "1", "0");

                        //重绘试图
                        if (fragmentList != null) {
                            if (fragmentList.size() > 0) {
                                fragmentList.clear();
                                initView();
                            }
                        }
                        refreshLayout.finishRefresh(); //传入false表示刷新失败
                    }
                }, 2000);
            }
        });
    }

    /**
     * Registers a receiver for the scan-result action. Its callback returns null on every path and
     * only reacts, with a toast, when reading the "result" extra throws.
     */
    private void registerPluginBroadcast() {
        // 通过广播进行信息交互, 注册广播接收器
        mReceiver = new InteractBroadcastReceiver(_mActivity, new BroadcastReceiverImpl() {
            @Override
            public String excuteReceiverCallback(Intent data) {
                // 插件固定要传的Action和Category, 代表要进行扫码的扫描
                final String ACTION_SCANQRCODE = "thirdparty.broadcast.sanqrcode.info";
                String action = data.getAction();
                Log.e("scanlog", "intent " + data.getAction());
                // The action match ignores case; any other action falls through to return null.
                if (action.equalsIgnoreCase(ACTION_SCANQRCODE)) {
                    try {
                        data.getStringExtra("result");
                    } catch (Exception ex) {
                        // 扫码错误，需要重新扫描
                        ViewUtil.showToastGravityCenter(_mActivity, "扫码错误，请重新扫描！", Toast.LENGTH_SHORT);
                        return null;
                    }
                }
                return null;
            }
        });
        mReceiver.addBroadcastAction("thirdparty.broadcast.sanqrcode.info");
        mReceiver.registerBroadcast();
    }

    @Override
    protected void initPresenter() {
        // The presenter gets the host activity as its context.
        mPresenter = new HomePrenenter(_mActivity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_message:
                startActivity(new Intent(_mActivity, MessageActivity.class));
                break;
            case R.id.home_info:
                startActivity(new Intent(_mActivity, PassingInfoActivity.class));
                break;
            case R.id.home_patrol:
                startActivity(new Intent(_mActivity, PatrolActivity.class));
                break;
            case R.id.home_idea:
                startActivity(new Intent(_mActivity, IdeaActivity.class));
                break;
            case R.id.home_sign_in:
                // The sign-in request is sent only when ButtonClickUtil.isFastClick() returns
                // true. The point is longitude then latitude, e.g. 116.4 and 39.9 give
                // "116.4,39.9".
                if (ButtonClickUtil.isFastClick())
                    mPresenter.signIn(PrefsUtils.getCfg(_mActivity, "token", ""), currentLog + "," + currentLat);
                break;
            default:
                break;
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_home;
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
    public void showStatisticsResult(Statistics data) {
        if (data != null) {
            activity.hideLoadingDialog();
            // Only code "0" updates the counters; any other code leaves the labels unchanged. The
            // loading dialog is hidden only for a non-null result.
            if (data.getCode().equals("0")) {
                Statistics.DataBean data1 = data.getData();
                if (data1 != null) {
                    tvAvailablePoints.setText(data1.getCanUseCount() + " 分");
                    tvGetPoints.setText(data1.getTotalCount() + " 分");
                    // Total points are also kept as a string in GlobalUtil.mCurrentPoints.
                    GlobalUtil.mCurrentPoints = data1.getTotalCount() + "";
                    tvPassedNum.setText(data1.getReportedPassCount() + " 条");
                    tvReportData.setText(data1.getReportedCount() + " 条");
                    // hasSignIn 0 shows the sign-in button, 1 hides it, and any other value leaves
                    // it as it was.
                    if (data1.getHasSignIn() == 0)//未签到显示签到按钮
                        floatingSignIn.setVisibility(View.VISIBLE);
                    else if (data1.getHasSignIn() == 1)//已经签到
                        floatingSignIn.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void showSignInResult(SignIn signInData) {
        if (signInData != null) {
            // Both branches toast the server's errmsg, and concatenating with "" turns a null
            // message into the text "null". Only success hides the button.
            if (signInData.getCode().equals("0")) {
                floatingSignIn.setVisibility(View.GONE);
                ViewUtil.showToastGravityCenter(_mActivity, signInData.getErrmsg() + "", Toast.LENGTH_SHORT);
            } else ViewUtil.showToastGravityCenter(_mActivity, signInData.getErrmsg() + "", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Address text from the last fix; null until the first one arrives.
     */
    private String mLatLngAddress = null;

    /**
     * Receives fixes from the Baidu LocationClient; a null location keeps the previous coordinates
     * and only shows a toast.
     */
    private class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                ViewUtil.showToastGravityCenter(_mActivity, "位置获取失败，请重试！", Toast.LENGTH_SHORT);
                return;
            }
            currentLat = location.getLatitude();
            currentLog = location.getLongitude();
            mLatLngAddress = location.getAddrStr();
            Log.e("abc", "定位" + currentLat + "===" + currentLog + " address " + mLatLngAddress);
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    @Override
    public void onDestroy() {
        // The client is stopped before super.onDestroy, so location callbacks end before the
        // fragment is torn down.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    public void showCheckPointResult(CheckPoint checkPointResult) {
        activity.hideLoadingDialog();
        // The code's null check comes first, so a missing code counts as failure and shows the
        // failure dialog; both dialogs just close on OK.
        if (checkPointResult.getCode() != null && checkPointResult.getCode().equals("0"))
            new AlertDialog.Builder(_mActivity, AlertDialog.THEME_HOLO_LIGHT)
                    .setTitle("位置上报成功")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .show();
        else new AlertDialog.Builder(_mActivity, AlertDialog.THEME_HOLO_LIGHT)
                .setTitle("位置上报失败")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    @Override
    public void showMessageResult(Message messageResult) {
        if (messageResult != null) {
            // A non-empty message list switches the button to icon_message, and an empty or null
            // list to icon_message1; a failed or null result leaves the icon unchanged.
            if (messageResult.getCode().equals("0")) {
                if (messageResult.getData() != null) {
                    List<Message.DataBean.DataListBean> dataList = messageResult.getData().getDataList();
                    if (dataList != null && dataList.size() > 0) {
                        btnMsg.setBackground(ContextCompat.getDrawable(_mActivity, R.drawable.icon_message));
                    } else {
                        btnMsg.setBackground(ContextCompat.getDrawable(_mActivity, R.drawable.icon_message1));
                    }
                }
            }
        }
    }

    /**
     * Shows a list of items: choosing index 0 launches an external scanner activity by explicit
     * component, and any other index only shows the loading dialog.
     */
    private void showUploadLocation(final String[] items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity, AlertDialog.THEME_HOLO_LIGHT);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    try {
                        Intent intent = new Intent();
                        // 要启动的扫码页面所在的Package
                        intent.setComponent(new ComponentName("corp.seal.cloud.safe.thirdparty",
                                "corp.seal.cloud.safe.thirdparty.QrCodeActivity"));
                        // 扫描页面标题title
                        intent.putExtra("qrcode_title", "智慧卢龙");
                        _mActivity.startActivity(intent);
                    } catch (Exception ex) {
                        ViewUtil.showToastGravityCenter(_mActivity, "扫描功能启动失败！", Toast.LENGTH_SHORT);
                    }
                } else
                    activity.showLoadingDialog();
            }
        });
        builder.show();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        // Only the location request code starts location; other codes are ignored.
        if (requestCode == LOCATION_REQUEST_CODE) {
            requestLocationInfo();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        if (requestCode == LOCATION_REQUEST_CODE) {
            // A permanent denial opens the app-settings dialog; an ordinary denial does nothing,
            // so location stays off until startLocation runs again.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
                new AppSettingsDialog.Builder(this)
                        .setTitle("权限申请")
                        .setRationale("发现地点需要开启定位权限，否则将无法使用该功能，点击应用权限开启")
                        .build().show();
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the raw result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void requestLocationInfo() {
        // 定位初始化
        mLocationClient = new LocationClient(_mActivity.getApplicationContext()); // 声明LocationClient类
        mLocationClient.registerLocationListener(myListener); // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true); // 打开地址信息，直接获得城市、街道和门址号等信息
        option.setOpenGps(true); // 使用GPS
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
        option.setCoorType("bd09ll"); // 设置百度经纬度坐标系
        mLocationClient.setLocOption(option); // 设置定位参数
        // 开始定位
        if ((mLocationClient != null) && (!mLocationClient.isStarted())) {
            mLocationClient.start();
        }
        // 更新定位点
        if ((mLocationClient != null) && (mLocationClient.isStarted()))
            mLocationClient.requestLocation();
    }
}
