/*
 * Shows the phone-and-password login form and drives sign-in through LoginPrenenter. On start it
 * either hands off to the electromobile login screen, or, when a user and password were saved by
 * an earlier success, fills the form and logs in at once. Two flags, one per field, gate the
 * submit button, and activeButton turns them into its clickable state and background. The
 * presenter answers in showLoginResult, which on success saves the token, user ID and credentials
 * for the next start and opens HomeActivity.
 */
package torlaza.lulong.messenger.power.mvp.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.activity.HomeActivity;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.bean.User;
import torlaza.lulong.messenger.power.electromobile.util.CommonUtil;
import torlaza.lulong.messenger.power.mvp.forget.ForgetPasswordActivity;
import torlaza.lulong.messenger.power.mvp.register.RegisterActivity;
import torlaza.lulong.messenger.power.util.GlobalUtil;
import torlaza.lulong.messenger.power.util.PhoneFormatCheckUtils;
import torlaza.lulong.messenger.power.util.PrefsUtils;

public class LoginActivity extends BaseActivity<LoginPrenenter> implements LoginContract.View, View.OnClickListener {
    TextView tvRegister;
    EditText etUsername;
    EditText etPassword;
    TextView btnSubmit;
    CheckBox showHidePassword;
    /**
     * True once the username field holds any text, or after an auto-fill whose username is longer
     * than 5 characters and whose password has at least 6; read only by activeButton.
     */
    private boolean isUsernameCompeted;
    /**
     * True once the password holds at least 6 characters; it is set alongside isUsernameCompeted.
     */
    private boolean isPasswordCompeted;
    private String logoutType;

    @Override
    protected void initPresenter() {
        mPresenter = new LoginPrenenter(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void showNoNet() {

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
    public void bindView(View view, Bundle savedInstanceState) {
        logoutType = PrefsUtils.getCfg(this, "logoutType", "");
        // initView must run first, because initEvent reads and fills the views it looks up.
        initView();
        initEvent();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_login;
    }

    private void initView() {
        tvRegister = findViewById(R.id.login_reegister);
        etUsername = findViewById(R.id.login_username);
        etPassword = findViewById(R.id.login_password);
        btnSubmit = findViewById(R.id.login_submit);
        showHidePassword = findViewById(R.id.checkbox_password);
        // A long press on the logo opens the electromobile login screen on top of this one;
        // returning false reports the long press as not consumed.
        ImageView view = findViewById(R.id.login_page_logo);
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                startActivity(new Intent(LoginActivity.this, torlaza.lulong.messenger.power.electromobile.activity.login.LoginActivity.class));
                return false;
            }
        });

    }

    private void initEvent() {
        // A saved login type of "1", in any case, sends the user to the electromobile login and
        // closes this screen; the return skips all listener set-up because this activity is
        // finishing.
        String logo_type = PrefsUtils.getCfg(LoginActivity.this, CommonUtil.ELECT_LOGIN_TYPE, null);
        if (logo_type != null && logo_type.equalsIgnoreCase("1")) {
            startActivity(new Intent(LoginActivity.this, torlaza.lulong.messenger.power.electromobile.activity.login.LoginActivity.class));
            finish();
            return;
        }
        // Credentials saved by a past successful login trigger an automatic login; if either is
        // missing or empty, the form starts blank.
        String user = PrefsUtils.getCfg(this, "user", null);
        String password = PrefsUtils.getCfg(this, "password", null);
        if (!TextUtils.isEmpty(user) && !TextUtils.isEmpty(password)) {
            // These setText calls run before the TextWatchers are added below, so they don't
            // update the flags; the flags are set by hand instead.
            etUsername.setText(user);
            etPassword.setText(password);
            // Auto-fill enables the button only when both the password and the username have at
            // least 6 characters; the login request is sent either way.
            if (etPassword.length() >= 6 && etUsername.length() > 5) {
                isUsernameCompeted = true;
                isPasswordCompeted = true;
                activeButton();
            }
            showLoadingDialog();
            mPresenter.login(user, password);
        }
        // the form works whether or not an automatic login ran: after a failed one it is filled in
        {
            tvRegister.setOnClickListener(this);
            btnSubmit.setOnClickListener(this);
            // Syncs the button with the flags: it is disabled on a blank form and enabled after a
            // qualifying auto-fill.
            activeButton();
            showHidePassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Checked shows the password as plain text; unchecked masks it again.
                    if (b) {
                        etPassword.setTransformationMethod(HideReturnsTransformationMethod
                                .getInstance());
                    } else {
                        etPassword.setTransformationMethod(PasswordTransformationMethod
                                .getInstance());
                    }
                }
            });

            etUsername.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                    // Any non-empty username counts as complete; no length rule applies here.
                    if (!TextUtils.isEmpty(s.toString()) && s.toString().length() > 0) {
                        isUsernameCompeted = true;
                    } else {
                        isUsernameCompeted = false;
                    }
                    activeButton();
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
            etPassword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                    // A password counts as complete from 6 characters: "12345" leaves the button
                    // disabled, while "123456" enables it if the username is filled.
                    if (!TextUtils.isEmpty(s.toString()) && s.toString().length() > 5) {
                        isPasswordCompeted = true;
                    } else {
                        isPasswordCompeted = false;
                    }
                    activeButton();
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        }
    }

    /**
     * Both flags must be true to enable submit; otherwise the button stops taking clicks and shows
     * the normal background.
     */
    private void activeButton() {
        if (isUsernameCompeted && isPasswordCompeted) {
            btnSubmit.setClickable(true);
            btnSubmit.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_login_actived_bg));
        } else {
            btnSubmit.setClickable(false);
            btnSubmit.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_login_normal_bg));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opening registration also closes the login screen.
            case R.id.login_reegister:
                startActivity(new Intent(this, RegisterActivity.class));
                finish();
                break;
            // Sends the fields as typed, with no trimming; the loading dialog is hidden by
            // showLoginResult when a non-null reply arrives.
            case R.id.login_submit:
                String user = etUsername.getText().toString();
                String password = etPassword.getText().toString();
                showLoadingDialog();
                mPresenter.login(user, password);
                break;
            default:
                break;
        }
    }

    // -> HomeActivity
    @Override
    public void showLoginResult(User user) {
        // Resets the shared re-login status whenever a login reply arrives, whether or not it
        // succeeded.
        GlobalUtil.RE_LOGIN_STATUS = 0;
        // Only a non-null reply hides the loading dialog and shows a message.
        if (user != null) {
            hideLoadingDialog();
            // Success needs both the reply code and the login result to equal "0"; anything else
            // shows the server's error message and keeps the form.
            if (user.getCode().equals("0") && user.getData().getLoginResults().equals("0")) {
                Toast.makeText(this, user.getErrmsg(), Toast.LENGTH_SHORT).show();
                Log.e("abc", user.getData().getUserID());
                String username = etUsername.getText().toString();
                // Stores the token and user ID for later requests. It also stores the username and
                // password as currently typed in the fields, which initEvent reads on the next
                // start to log in automatically.
                PrefsUtils.saveCfg(LoginActivity.this, "token", user.getData().getToken());
                PrefsUtils.saveCfg(LoginActivity.this, "userID", user.getData().getUserID());
                PrefsUtils.saveCfg(LoginActivity.this, "user", username);
                PrefsUtils.saveCfg(LoginActivity.this, "password", etPassword.getText().toString());

                // Finishing removes the login screen, so going back from HomeActivity does not
                // return here.
                startActivity(new Intent(this, HomeActivity.class));
                finish();
            } else {
                Toast.makeText(this, user.getErrmsg(), Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Wired through LoginActivity_ViewBinding. The username field is treated as a phone number: an
     * empty entry gets a prompt, and anything not 11 characters long or rejected by
     * PhoneFormatCheckUtils gets an error toast. Only a valid number is passed on as the "phone"
     * extra; for example, a 10-digit entry stops at the length check.
     */
    @OnClick(R.id.login_forget_password_tv)
    public void forgetPassword() {
        String phone = etUsername.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (phone.length() != 11 || !PhoneFormatCheckUtils.isPhoneLegal(phone)) {
            Toast.makeText(this, "手机号输入有误", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this, ForgetPasswordActivity.class);
            intent.putExtra("phone", phone);
            startActivity(intent);
        }
    }
}
