/*
 * Runs the home screen: it loads news through the presenter into a banner image, a rotating
 * headline strip and a list that does not scroll on its own, and turns tile taps into either a
 * direct screen change or a login request. Login and news requests go through HomePrenenter, and
 * their results come back through the show callbacks. Those callbacks store credentials and open
 * the electric-vehicle or wristband screens. User ids and the phone number are read from
 * PrefsUtils keys, and the electric-vehicle login also writes ids back there. A back press asks
 * for confirmation before the screen finishes.
 */
package torlaza.lulong.messenger.power.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import torlaza.lulong.messenger.power.MainActivity;
import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.adapter.HomeNewsAdapter;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.bean.HomeNews;
import torlaza.lulong.messenger.power.bean.UserInfo;
import torlaza.lulong.messenger.power.electromobile.activity.webview.HelpReadmeActivity;
import torlaza.lulong.messenger.power.electromobile.bean.ElectroLogin;
import torlaza.lulong.messenger.power.electromobile.net.Node;
import torlaza.lulong.messenger.power.electromobile.util.CommonUtil;
import torlaza.lulong.messenger.power.helper.CommItemDecoration;
import torlaza.lulong.messenger.power.util.AlertDialogInterface;
import torlaza.lulong.messenger.power.util.PermissionCheckUtil;
import torlaza.lulong.messenger.power.util.PrefsUtils;
import torlaza.lulong.messenger.power.util.ViewUtil;
import torlaza.lulong.messenger.power.verify.VerifyHomeActivity;
import torlaza.lulong.messenger.power.view.TextSwitchView;
import torlaza.lulong.messenger.power.wristbands.bean.WLogin;
import torlaza.lulong.messenger.power.wristbands.home.WristbandsHomeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class HomeActivity extends BaseActivity<HomePrenenter> implements HomeContract.View,
        EasyPermissions.PermissionCallbacks {
    /**
     * Request code that links the phone-state permission request in getPhoneState to the grant and
     * deny callbacks; those callbacks ignore any other code.
     */
    private static final int PHONE_STATE_REQUEST_CODE = 101;

    @BindView(R.id.home_banner)
    ImageView ivHomeBanner;
    @BindView(R.id.home_notice_tvsw)
    TextSwitchView mTextSwitcher;
    @BindView(R.id.home_news_recyclerview)
    RecyclerView newsRecyclerview;

    private HomeNewsAdapter adapter;
    /**
     * Backing list handed to the adapter; showNewsResult refills it in place and then notifies the
     * adapter, and item clicks read from it by position.
     */
    List<HomeNews.DataBean.BottomNewsListBean> data = new ArrayList<>();

    @Override
    protected void initPresenter() {
        // The presenter gets this activity as its Context and passes it on to its observers.
        mPresenter = new HomePrenenter(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_home;
    }

    @Override
    public void bindView(View mRootView, Bundle savedInstanceState) {
        // The adapter and list are set up before getNews is called, so a result always finds the
        // adapter ready; the empty view shows until items are added.
        adapter = new HomeNewsAdapter(R.layout.home_news_recyclerview_item, data);
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false));
        CommItemDecoration decoration = CommItemDecoration.createVertical(this, -1, 20);
        newsRecyclerview.addItemDecoration(decoration);
        // Vertical scrolling of the list itself is switched off, so the list never scrolls on its
        // own.
        newsRecyclerview.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        newsRecyclerview.setAdapter(adapter);
        // Sends the stored "token" value, or an empty string if none is saved; the answer arrives
        // in showNewsResult.
        mPresenter.getNews(PrefsUtils.getCfg(this, "token", ""));
        ImageView tabElectrolVehicle = (ImageView) findViewById(R.id.home_tab_electrol_vehicle_iv);
        tabElectrolVehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is hidden in onStop once another screen covers this one, or when the
                // login is not sent or does not succeed.
                showLoadingDialog();
                // The phone number comes from the "user" preference; together with userID it forms
                // the UserId and Phone parameters, which Node.getRequestParams packs for the
                // "Login" method, and the reply goes to showElectroLogin.
                String phone = PrefsUtils.getCfg(HomeActivity.this, "user", "");
                Map<String, String> params = new HashMap<>();
                params.put("UserId", PrefsUtils.getCfg(HomeActivity.this, "userID", ""));
                if (!TextUtils.isEmpty(phone)) {
                    params.put("Phone", phone);
                    String values = Node.getRequestParams("Login", params, "");
                    mPresenter.loginElectroMobile("Login", values);
                } else {
                    hideLoadingDialog();
                    Toast.makeText(HomeActivity.this, "手机号码为空，请完善个人信息", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
        ImageView tabCommunity = (ImageView) findViewById(R.id.home_tab_qunfangqunzhi_iv);
        tabCommunity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                Intent intent = new Intent(HomeActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(HomeActivity.this, HelpReadmeActivity.class);
                // When data is empty, the intent starts with no url or title extras; otherwise
                // position indexes the same list the adapter shows, so tapping the third row
                // passes the H5 url of data.get(2).
                if (data.size() > 0) {
                    intent.putExtra("url", data.get(position).getH5Url());
                    intent.putExtra("title", "详情");
                }
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Bound through HomeActivity_ViewBinding rather than a listener set in bindView; opens the
     * verification screen.
     */
    @OnClick(R.id.home_tab_verify_checkbox)
    public void verify() {
        Intent intent = new Intent(this, VerifyHomeActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.home_tab_wristband_checkbox)
    public void wristband() {
        // The wristband login takes a JSON body instead of packed parameters: a user id of "42"
        // becomes {"UserId":"42"}, sent as application/json in UTF-8. No loading dialog is shown,
        // and the reply goes to showWristbandsLogin.
        Map<String, String> params = new HashMap<>();
        params.put("UserId", PrefsUtils.getCfg(HomeActivity.this, "userID", ""));
        Gson gson = new Gson();
        String gsonString = gson.toJson(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), gsonString);
        mPresenter.loginWristbands(body);
    }

    /**
     * Shop and more both open the same under-construction screen.
     */
    @OnClick(R.id.home_tab_shop_checkbox)
    public void shop() {
        Intent mIntent = new Intent(this, UnderConstructionActivity.class);
        startActivity(mIntent);
    }

    @OnClick(R.id.home_tab_more_checkbox)
    public void more() {
        Intent mIntent = new Intent(this, UnderConstructionActivity.class);
        startActivity(mIntent);
    }

    /**
     * The retry and load-state callbacks from the base view are left empty, so this screen reacts
     * to none of them.
     */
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

    @Override
    public void showUserInfo(UserInfo info) {
        if (info != null) {
            if (info.getCode().equals("0")) {
                if (info.getData() != null) {
                    UserInfo.DataBean userInfoBean = info.getData();
                    String realName = info.getData().getRealName();
                    String phone = userInfoBean.getPhone();
                    Map<String, String> params = new HashMap<>();
                    params.put("UserId", PrefsUtils.getCfg(this, "userID", ""));
                    if (!TextUtils.isEmpty(phone)) {
                        params.put("Phone", phone);
                        String values = Node.getRequestParams("Login", params, "");
                        mPresenter.loginElectroMobile("Login", values);
                    } else {
                        Toast.makeText(HomeActivity.this, "手机号码为空，请完善个人信息", Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            }
        }
    }

    @Override
    public void showElectroLogin(ElectroLogin electroLogin) {
        if (electroLogin != null) {
            int code = electroLogin.getCode();
            String msg = electroLogin.getMsg();
            String token = electroLogin.getToken();
            ElectroLogin.DataBean userBean = electroLogin.getData();
            if (userBean != null) {
                String userId = userBean.getUserId();
                CommonUtil.Elec_account = userBean.getAccount();
                CommonUtil.Elec_phone = userBean.getPhone();
                CommonUtil.Elec_nickName = userBean.getNickname();
                PrefsUtils.saveCfg(this, "e-userID", userId);
                PrefsUtils.saveCfg(this, "userToken", token);
                if (code == 0) {
                    Intent mIntent = new Intent(this, torlaza.lulong.messenger.power.electromobile.MainActivity.class);
                    mIntent.putExtra("vehicleID", userBean.getVehicleId());
                    startActivity(mIntent);
                } else {
                    // The concatenation turns a null message into the text "null" rather than
                    // passing null.
                    Toast.makeText(this, msg + "", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void showWristbandsLogin(WLogin wLogin) {
        if (wLogin != null) {
            if (wLogin.getCode() == 0) {
                WLogin.DataBean wLoginBean = wLogin.getData();
                if (wLoginBean != null) {
                    Intent mIntent = new Intent(this, WristbandsHomeActivity.class);
                    mIntent.putExtra("data", wLoginBean);
                    startActivity(mIntent);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ViewUtil.showTitleAlertDialog(this, "您确认要退出智慧卢龙吗？", new AlertDialogInterface() {
                @Override
                public void onPostiveButton() {
                    finish();
                }

                @Override
                public void onNegativeButton() {
                    return;
                }
            });
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        hideLoadingDialog();
        super.onStop();
    }

    @Override
    public void showNewsResult(HomeNews newsResult) {
        // Clearing first empties the list on every result. Against the empty list, containsAll is
        // false for any non-empty bottom list, so three items, for example, are added and the
        // adapter is notified. An empty bottom list adds nothing and skips the notify.
        data.clear();
        if (newsResult != null) {
            if (newsResult.getCode().equals("0")) {
                HomeNews.DataBean newsDataBean = newsResult.getData();
                if (newsDataBean != null) {
                    List<HomeNews.DataBean.BannerListBean> bannerList = newsDataBean.getBannerList();
                    //更新第一条新闻
                    if (bannerList != null && bannerList.size() > 0) {
                        // Only the first banner's cover picture is shown; any further banners are
                        // ignored.
                        Picasso.with(this).load(bannerList.get(0).getCoverPicture())
                                .into(ivHomeBanner);
                    }
                    //更新滚动字幕条
                    List<HomeNews.DataBean.MiddleNewsListBean> middleNewsList =
                            newsDataBean.getMiddleNewsList();
                    if (middleNewsList != null && middleNewsList.size() > 0) {
                        // Titles and urls fill two arrays at the same index, so position i pairs a
                        // headline with its link when both are handed to the switcher.
                        String[] ads = new String[middleNewsList.size()];
                        String[] urls = new String[middleNewsList.size()];
                        for (int i = 0; i < middleNewsList.size(); i++) {
                            ads[i] = middleNewsList.get(i).getTitle();
                            urls[i] = middleNewsList.get(i).getH5Url();
                        }
                        mTextSwitcher.setResources(ads, urls);
                        mTextSwitcher.setTextStillTime(5000);
                    }
                    //底部news
                    List<HomeNews.DataBean.BottomNewsListBean> bottomNewsList =
                            newsDataBean.getBottomNewsList();
                    //如果包含了所有，说明数据已经加载完毕
                    if (!(data.containsAll(bottomNewsList))) {
                        data.addAll(bottomNewsList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * When PermissionCheckUtil.isSDK23 is false, the state is read at once. When it is true, the
     * state is read only if the permission is already held; otherwise the permission is requested
     * with PHONE_STATE_REQUEST_CODE, and a later grant comes back through onPermissionsGranted,
     * which calls this method again.
     */
    private void getPhoneState() {
        if (PermissionCheckUtil.isSDK23()) {
            if (EasyPermissions.hasPermissions(this, PermissionCheckUtil.PHONE_STATE_PERMISSION)) {
                phoneState();
            } else {
                EasyPermissions.requestPermissions(this, "需要读取手机状态", PHONE_STATE_REQUEST_CODE,
                        PermissionCheckUtil.PHONE_STATE_PERMISSION);
            }
        } else {
            phoneState();
        }
    }

    private void phoneState() {
        // getDeviceId needs the phone-state permission, which is why callers go through
        // getPhoneState.
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        String device_id = telephonyManager.getDeviceId();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions turns the raw result into onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == PHONE_STATE_REQUEST_CODE) {
            // A grant re-enters getPhoneState, which now finds the permission held and reads the
            // state.
            getPhoneState();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == PHONE_STATE_REQUEST_CODE) {
            // Only a permanent denial leads to the settings dialog; an ordinary denial is left
            // alone until the next request.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this).setTitle("权限申请").setRationale("需要开启读取手机状态权限，否则将无法使用该功能，点击应用权限开启")
                        .build()
                        .show();
            }
        }
    }

}
