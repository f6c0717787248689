/*
 * Shows the account and password form, styles the login button as active only when both inputs
 * meet length rules, and submits credentials through LoginPrenenter. A request is a method name
 * plus a parameter string built by Node.getRequestParams. The reply returns in showLogin, which
 * stores the session in preferences; for a non-zero account type it opens SearchUserActivity and
 * finishes the host. Saved credentials are written back into the form whenever the fragment
 * becomes visible, and are submitted automatically when the view is bound. The two text watchers
 * set the completion flags, and activeButton reads both.
 */
package torlaza.lulong.messenger.power.electromobile.fragment.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.base.BaseFragment;
import torlaza.lulong.messenger.power.electromobile.activity.login.LoginActivity;
import torlaza.lulong.messenger.power.electromobile.activity.search.SearchUserActivity;
import torlaza.lulong.messenger.power.electromobile.bean.AccountExist;
import torlaza.lulong.messenger.power.electromobile.bean.User;
import torlaza.lulong.messenger.power.electromobile.net.Node;
import torlaza.lulong.messenger.power.electromobile.util.CommonUtil;
import torlaza.lulong.messenger.power.util.PrefsUtils;
import torlaza.lulong.messenger.power.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginFragment extends BaseFragment<LoginPrenenter> implements LoginContract.View{

    /**
     * Set by the username watcher whenever the field is non-empty.
     */
    private boolean isUsernameCompeted;
    /**
     * Set by the password watcher only when the field holds at least six characters.
     */
    private boolean isPasswordCompeted;
    /**
     * Host activity, cast in bindView and used for the loading dialog, so the host must be a
     * BaseActivity.
     */
    private BaseActivity activity;

    public static LoginFragment newInstance() {
        LoginFragment fragment = new LoginFragment();
        return fragment;
    }

    @BindView(R.id.ecectrol_login_btn)
    Button btnComplete;
    @BindView(R.id.electrol_login_phone_et)
    EditText etUser;
    @BindView(R.id.electrol_login_password_et)
    EditText etPassword;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_login;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        activity = (BaseActivity) getSupportDelegate().getActivity();
        // Each edit re-evaluates the button, including the setText calls made when saved
        // credentials are restored below.
        etUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString()) && s.toString().length() > 0) {
                    isUsernameCompeted = true;
                } else {
                    isUsernameCompeted = false;
                }
                activeButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // More than five characters counts as complete: "12345" leaves the flag false and
                // "123456" sets it, matching the six-character check in login().
                if (!TextUtils.isEmpty(s.toString()) && s.toString().length() > 5) {
                    isPasswordCompeted = true;
                } else {
                    isPasswordCompeted = false;
                }
                activeButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 注册账号：显示注册页（注册成功后 RegisterFragment 再切回登录页）
        view.findViewById(R.id.login_register_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSupportDelegate().showHideFragment(LoginActivity.fragments[1], LoginActivity.fragments[0]);
            }
        });

        // showLogin saves these after a code-0 reply. When both are present, the form is refilled
        // and submitted at once. The loading dialog is raised first because showLogin hides it on
        // every reply.
        String cfgUser = PrefsUtils.getCfg(_mActivity, "user", "");
        String cfgPwd = PrefsUtils.getCfg(_mActivity, "password", "");

        if (!TextUtils.isEmpty(cfgUser) && !TextUtils.isEmpty(cfgPwd)) {
            etUser.setText(cfgUser);
            etPassword.setText(cfgPwd);
            activity.showLoadingDialog();
            loginElectrol(cfgUser, cfgPwd);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        String cfgUser = PrefsUtils.getCfg(_mActivity, "user", "");
        String cfgPwd = PrefsUtils.getCfg(_mActivity, "password", "");

        if (!TextUtils.isEmpty(cfgUser) && !TextUtils.isEmpty(cfgPwd)) {
            etUser.setText(cfgUser);
            etPassword.setText(cfgPwd);
        }
    }

    /**
     * Both flags must be true for the blue, clickable style; otherwise the grey style with
     * setClickable(false) is applied.
     */
    private void activeButton() {
        if (isUsernameCompeted && isPasswordCompeted) {
            btnComplete.setBackgroundResource(R.drawable.btn_with_corner_actived_blue);
            btnComplete.setTextColor(Color.WHITE);
            btnComplete.setClickable(true);
        } else {
            btnComplete.setBackgroundResource(R.drawable.btn_with_corner_nonactived);
            btnComplete.setTextColor(Color.parseColor("#757373"));
            btnComplete.setClickable(false);
        }
    }

    @Override
    protected void initPresenter() {
        // The presenter receives the host activity as its Context.
        mPresenter = new LoginPrenenter(_mActivity);
    }

    @OnClick(R.id.ecectrol_login_btn)
    public void login() {
        String username = etUser.getText().toString();
        String pwd = etPassword.getText().toString();

        if (TextUtils.isEmpty(username)) {
            Toast.makeText(_mActivity, "请输入用户名", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(_mActivity, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }

        if (pwd.length() < 6) {
            Toast.makeText(_mActivity, "密码小于6位", Toast.LENGTH_SHORT).show();
            return;
        }

        activity.showLoadingDialog();
        loginElectrol(username, pwd);
    }

    /**
     * Builds the LoginByAccount parameter string from a UserName/Password map and sends it with
     * that same method name; the reply comes back through showLogin.
     */
    public void loginElectrol(String username, String pwd) {

        Map<String, String> data = new HashMap<>();
        data.put("UserName", username);
        data.put("Password", pwd);
        String requestParams = Node.getRequestParams("LoginByAccount", data, "");
        mPresenter.login("LoginByAccount", requestParams);
    }

    /**
     * Sends an IsExistUserByPhone query for the given phone. A code-0 reply makes showExistUser
     * log in with whatever the form holds at that moment.
     */
    public void isExist(String user) {
        Map<String, String> data = new HashMap<>();
        data.put("Phone", user);
        String requestParams = Node.getRequestParams("IsExistUserByPhone", data, "");
        mPresenter.isExistUser("IsExistUserByPhone", requestParams);
    }

    @Override
    public void showLogin(final User user) {
        // The dialog is hidden first so it closes whatever the reply holds; a null user or a
        // non-zero code ends here with no message.
        activity.hideLoadingDialog();
        if (user != null && 0 == user.getCode()) {
            // The form's current text is saved, not the values passed to loginElectrol. This
            // happens before the account type is checked, so a type-0 account is saved too and is
            // auto-submitted on the next bind.
            PrefsUtils.saveCfg(_mActivity, "user", etUser.getText().toString());
            PrefsUtils.saveCfg(_mActivity, "password", etPassword.getText().toString());
            String userToken = user.getToken();
            User.DataBean dataBean = user.getData();
            // Without a data block, only the credentials are saved and the screen stays as it is.
            if (dataBean != null) {
                int accountType = dataBean.getAccountType();
                PrefsUtils.saveCfg(_mActivity, "e-userID", dataBean.getUserId());
                PrefsUtils.saveCfg(_mActivity, "userToken", userToken);
                PrefsUtils.saveCfg(_mActivity, "accountType", "" + accountType);
                // Type 0 stays on this screen with a refusal toast. Any other type records login
                // type "1", opens SearchUserActivity and finishes the host, so Back does not
                // return here.
                if (0 == accountType) {
                    PrefsUtils.saveCfg(_mActivity, CommonUtil.ELECT_LOGIN_TYPE, "0");
                    ViewUtil.showToastGravityCenter(_mActivity, "普通用户无法登陆管理员页面", Toast.LENGTH_SHORT);

                } else {
                    ViewUtil.showToastGravityCenter(_mActivity, "登录成功", Toast.LENGTH_SHORT);
                    PrefsUtils.saveCfg(_mActivity, CommonUtil.ELECT_LOGIN_TYPE, "1");
                    startActivity(new Intent(_mActivity, SearchUserActivity.class));
                    _mActivity.finish();
                }
            }
        }
    }

    @Override
    public void showExistUser(AccountExist accountExist) {
        if (accountExist != null && 0 == accountExist.getCode()) {
            String account = etUser.getText().toString();
            String password = etPassword.getText().toString();
            loginElectrol(account, password);
        }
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
