/*
 * Drives the "mine" tab. bindView wires every tile to onClick and requests the user's info with
 * the stored token. showUserInfo keeps the returned record and phone number, and later clicks read
 * them: the info tile needs the record, and the e-bike tile needs the phone. The points line is
 * rebuilt from a global counter each time the fragment becomes visible, and from any points reply.
 * A successful e-bike login stores the returned account details and opens that module's main
 * screen.
 */
package torlaza.lulong.messenger.power.mvp.mine;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.base.BaseFragment;
import torlaza.lulong.messenger.power.bean.Points;
import torlaza.lulong.messenger.power.bean.UserInfo;
import torlaza.lulong.messenger.power.electromobile.bean.ElectroLogin;
import torlaza.lulong.messenger.power.electromobile.net.Node;
import torlaza.lulong.messenger.power.electromobile.util.CommonUtil;
import torlaza.lulong.messenger.power.mvp.account.AccountInfoActivity;
import torlaza.lulong.messenger.power.mvp.personal.PersonalActivity;
import torlaza.lulong.messenger.power.mvp.points.PointsActivity;
import torlaza.lulong.messenger.power.mvp.report.ReportActivity;
import torlaza.lulong.messenger.power.mvp.safe.SafeActivity;
import torlaza.lulong.messenger.power.mvp.task.TaskActivity;
import torlaza.lulong.messenger.power.mvp.tel.UsefulTelActivity;
import torlaza.lulong.messenger.power.util.GlobalUtil;
import torlaza.lulong.messenger.power.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的
 */

public class MineFragment extends BaseFragment<MinePrenenter> implements MineContract.View, View.OnClickListener {

  public static MineFragment newInstance() {
    return new MineFragment();
  }

  @BindView(R.id.mine_info)
  ConstraintLayout constraintLayoutInfo;
  @BindView(R.id.mine_points)
  ConstraintLayout constraintLayoutPoints;
  @BindView(R.id.mine_account_info)
  FrameLayout accountInfoFL;

  @BindView(R.id.mine_report)
  FrameLayout reportFL;

  @BindView(R.id.mine_task)
  FrameLayout taskFL;

  @BindView(R.id.mine_tel)
  FrameLayout telFL;

  @BindView(R.id.mine_safe)
  FrameLayout safeFL;

  @BindView(R.id.mine_share_app)
  FrameLayout shareAppFL;

  @BindView(R.id.mine_electro_mobile)
  FrameLayout electroMobileFL;

  @BindView(R.id.mine_name)
  TextView tvName;
  @BindView(R.id.mine_points_desc)
  TextView tvPointDesc;

  /**
   * The host activity, used to hide its loading dialog when a points reply arrives.
   */
  private BaseActivity activity;

  /**
   * Stays null until a user-info reply with code "0" and data arrives; until then a tap on the
   * info tile does nothing.
   */
  private UserInfo.DataBean data;
  /**
   * Starts empty and is replaced by the server's phone value. That value may be null, which
   * TextUtils.isEmpty treats as empty.
   */
  private String phone = "";

  @Override
  public int getContentLayout() {
    return R.layout.fragment_mine;
  }

  @Override
  public void initData() {

  }

  @Override
  protected void initPresenter() {
    mPresenter = new MinePrenenter(_mActivity);
  }

  @Override
  public void bindView(View view, Bundle savedInstance) {
    // The cast fails at runtime if the host activity is not a BaseActivity.
    activity = (BaseActivity) getSupportDelegate().getActivity();
    initEvent();
    // The token is "" when none has been saved, and the request is still sent.
    String token = PrefsUtils.getCfg(_mActivity, "token", "");
    mPresenter.userInfo(token);
  }

  @Override
  public void onSupportVisible() {
    super.onSupportVisible();
    // Runs on every return to this tab, so the line shows whatever the global counter holds at
    // that moment.
    setTotalPowerPoints(GlobalUtil.mCurrentPoints + "");
  }

  @Override
  public void showSuccess() {

  }

  @Override
  public void showLoading() {

  }

  @Override
  public void showFaild() {

  }

  @Override
  public void showNoNet() {

  }

  private void initEvent() {
    constraintLayoutInfo.setOnClickListener(this);
    constraintLayoutPoints.setOnClickListener(this);
    accountInfoFL.setOnClickListener(this);
    reportFL.setOnClickListener(this);
    taskFL.setOnClickListener(this);
    telFL.setOnClickListener(this);
    safeFL.setOnClickListener(this);
    shareAppFL.setOnClickListener(this);
    electroMobileFL.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.mine_info:
        // A tap made before the user info has loaded is ignored.
        if (data != null) {
          Intent intent = new Intent(_mActivity, PersonalActivity.class);
          intent.putExtra("data", data);
          startActivity(intent);
        }
        break;
      case R.id.mine_points:
        startActivity(new Intent(_mActivity, PointsActivity.class));
        break;
      case R.id.mine_account_info:
        Intent intent1 = new Intent(_mActivity, AccountInfoActivity.class);
        // Without a known phone number the account screen still opens, but without a "phone"
        // extra.
        if (!TextUtils.isEmpty(phone)) {
          intent1.putExtra("phone", phone);
        }
        startActivity(intent1);
        break;
      case R.id.mine_report:
        startActivity(new Intent(_mActivity, ReportActivity.class));
        break;
      case R.id.mine_task:
        startActivity(new Intent(_mActivity, TaskActivity.class));
        break;
      case R.id.mine_tel:
        startActivity(new Intent(_mActivity, UsefulTelActivity.class));
        break;
      case R.id.mine_safe:
        startActivity(new Intent(_mActivity, SafeActivity.class));
        break;
      case R.id.mine_share_app:
        share();
        break;
      case R.id.mine_electro_mobile:
        // The user id comes from preferences and defaults to "". A Phone entry is added only when
        // a phone number is known, so no login request is ever sent without one.
        Map<String, String> param = new HashMap<>();
        param.put("UserId", PrefsUtils.getCfg(_mActivity, "userID", ""));
        if (!TextUtils.isEmpty(phone)) {
          param.put("Phone", phone);
          // The string returned by Node.getRequestParams is sent as the request's parameter, and
          // the same "Login" action name goes to the presenter.
          String sign = Node.getRequestParams("Login", param, "");
          mPresenter.loginElectroMobile("Login", sign);
        } else {
          Toast.makeText(getActivity(), "手机号码为空，请完善个人信息", Toast.LENGTH_SHORT).show();
        }

        break;
    }
  }

  private void share() {
    try {
      Intent intent = new Intent();
      intent.setAction(Intent.ACTION_SEND);
      intent.putExtra(Intent.EXTRA_TEXT, "智慧卢龙一款加强警务交流的APP平台，警务人员和人民群众将依托手机进行案件线索搜集和可疑情况举报，通过平台，发动每一位热心群众参与社会治安信息化共享。快快来注册吧!http://www.vendor.example/appdownload/guzhupowerapp/powerdownload.html");
      intent.setType("text/plain");
      startActivity(Intent.createChooser(intent, "分享到"));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void showUserInfo(UserInfo result) {
    if (result != null) {
      // A null result, a code other than "0" or missing data leaves the name, the phone and the
      // record as they were.
      if (result.getCode().equals("0")) {
        if (result.getData() != null) {
          data = result.getData();
          String name = result.getData().getRealName();
          phone = data.getPhone();
          // An empty name, or the literal text "null" in any letter case, shows the prompt to
          // complete the profile.
          if (!TextUtils.isEmpty(name) && !name.equalsIgnoreCase("null")) {
            tvName.setText(name);
          } else {
            tvName.setText("请完善基本信息");
          }
        }
      }
    }
  }

  @Override
  public void showPointsResult(Points result) {
    // The dialog is hidden before the result is checked, so any reply that reaches this method
    // clears it.
    activity.hideLoadingDialog();
    if (result != null) {
      if (result.getCode().equals("0")) {
        if (result.getData() != null) {
          setTotalPowerPoints(result.getData().getTotalCount() + "");
        }
      }
    }
  }

  /**
   * As the portal's 电动车 tab (activity.HomeActivity.showElectroLogin): the account is kept and
   * code 0 opens the e-bike app.
   */
  @Override
  public void showElectroLogin(ElectroLogin electroLogin) {
    if (electroLogin != null && electroLogin.getData() != null) {
      ElectroLogin.DataBean userBean = electroLogin.getData();
      CommonUtil.Elec_account = userBean.getAccount();
      CommonUtil.Elec_phone = userBean.getPhone();
      CommonUtil.Elec_nickName = userBean.getNickname();
      PrefsUtils.saveCfg(_mActivity, "e-userID", userBean.getUserId());
      PrefsUtils.saveCfg(_mActivity, "userToken", electroLogin.getToken());
      // The account fields and preferences have already been written at this point, so they are
      // kept even when the code is not 0 and only the message is shown.
      if (electroLogin.getCode() == 0) {
        Intent intent = new Intent(_mActivity, torlaza.lulong.messenger.power.electromobile.MainActivity.class);
        intent.putExtra("vehicleID", userBean.getVehicleId());
        startActivity(intent);
      } else {
        Toast.makeText(_mActivity, electroLogin.getMsg() + "", Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * The text has 11 characters before the number, so the characters at 9 to 11 are the two that
   * the icon replaces, and the number starts at 11. For total "25" the color span covers 11 to 13,
   * just the digits.
   */
  private void setTotalPowerPoints(String total) {
    String text = "累计为平安卢龙贡献图片" + total + "点力量";
    SpannableString ss = new SpannableString(text);
    // 设置图片
    Drawable d = ContextCompat.getDrawable(_mActivity, R.drawable.icon_reword);
    // The icon is drawn 48 by 48 pixels, whatever the drawable's own size.
    d.setBounds(0, 0, 48, 48);
    //生成图片对象
    ImageSpan name_user = new ImageSpan(d);
    // “图片”两字替换为图标
    ss.setSpan(name_user, 9, 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    // 设置积分数字颜色
    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#0774d1")), 11,
               11 + String.valueOf(total).length(),
               Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    tvPointDesc.setText(ss);
  }
}
