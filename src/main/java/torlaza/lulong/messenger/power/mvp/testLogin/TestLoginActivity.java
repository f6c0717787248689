/*
 * Login screen that takes only a phone number, asks a web service for the matching user id and, on
 * success, stores the id and the phone before opening the home screen. Views are looked up by hand
 * in initView and wired in initEvent; only the forgot-password link is bound through the generated
 * binding class. The submit button turns clickable only when both completion flags are true. The
 * password flag is set true at the end of initEvent, so the username text alone decides.
 * Submitting builds request parameters for the presenter, which reports back through
 * showLoginResult. Long-pressing the logo, or a saved login type of "1", opens the other
 * LoginActivity.
 */
package torlaza.lulong.messenger.power.mvp.testLogin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import torlaza.lulong.messenger.power.electromobile.activity.login.LoginActivity;
import torlaza.lulong.messenger.power.electromobile.bean.AccountData;
import torlaza.lulong.messenger.power.electromobile.net.Node;
import torlaza.lulong.messenger.power.electromobile.util.CommonUtil;
import torlaza.lulong.messenger.power.mvp.forget.ForgetPasswordActivity;
import torlaza.lulong.messenger.power.mvp.register.RegisterActivity;
import torlaza.lulong.messenger.power.util.GlobalUtil;
import torlaza.lulong.messenger.power.util.PhoneFormatCheckUtils;
import torlaza.lulong.messenger.power.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

public class TestLoginActivity extends BaseActivity<TestLoginPrenenter> implements TestLoginContract.View, View.OnClickListener {

    TextView tvRegister;
    EditText etUsername;
    TextView btnSubmit;
    CheckBox showHidePassword;

    /**
     * Updated by the username watcher and read by activeButton.
     */
    private boolean isUsernameCompeted = false;
    /**
     * No password input is read anywhere here; initEvent forces this true.
     */
    private boolean isPasswordCompeted = false;

    /**
     * Holds "1" and is not read in this class.
     */
    private String logoutType = "1";

    @Override
    public int getContentLayout() {
        return R.layout.activity_test_login;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new TestLoginPrenenter(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View parent, Bundle savedInstanceState) {
        initView();
        initEvent();
    }

    @OnClick(R.id.login_forget_password_tv)
    public void forgetPassword() {
        String phone = etUsername.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
        }else {
            // A number must be exactly 11 characters and also pass isPhoneLegal; a 10-digit entry
            // fails the length test before the format check is reached.
            if (phone.length() != 11 || !PhoneFormatCheckUtils.isPhoneLegal(phone)) {
                Toast.makeText(this, "手机号输入有误", Toast.LENGTH_SHORT).show();
            }else {
                Intent intent = new Intent(this, ForgetPasswordActivity.class);
                intent.putExtra("phone", phone);
                startActivity(intent);
            }
        }
    }

    private void initView() {
        tvRegister = (TextView) findViewById(R.id.login_reegister);
        etUsername = (EditText) findViewById(R.id.login_username);
        btnSubmit = (TextView) findViewById(R.id.login_submit);
        showHidePassword = (CheckBox) findViewById(R.id.checkbox_password);

        ImageView logo = (ImageView)(findViewById(R.id.login_page_logo));

        logo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                startActivity(new Intent(TestLoginActivity.this, LoginActivity.class));

                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }


    private void initEvent() {
        // A saved login type of "1", compared without case, opens LoginActivity at once, while
        // this activity still completes its setup and stays underneath.
        String type = PrefsUtils.getCfg(this, CommonUtil.ELECT_LOGIN_TYPE, null);
        if (type != null && type.equalsIgnoreCase("1")) {
            startActivity(new Intent(this, LoginActivity.class));
        }

        tvRegister.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // activeButton must run after setOnClickListener, because setting a click listener makes
        // the view clickable again; this call resets it to unclickable while the field is empty.
        activeButton();

        showHidePassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });

        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Any non-empty text marks the username complete; no phone format is checked here.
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
        // Set after activeButton's first call, so that call still sees the flag as false.
        isPasswordCompeted = true;
    }

    /**
     * Toggles both clickability and background, so the visual state always matches whether the
     * button accepts clicks.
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
            case R.id.login_reegister:
                Intent intentregister = new Intent(this, RegisterActivity.class);
                startActivity(intentregister);
                // This screen is finished, so backing out of registration does not return here.
                finish();
                break;
            case R.id.login_submit:
                String username = etUsername.getText().toString();

                showLoadingDialog();
                Map<String, String> maps = new HashMap<>();
                // The map keys are the field names sent to the service; the password value is a
                // fixed constant, not user input.
                maps.put("Phone", username);
                maps.put("Password", "YOUR_PASSWORD_HASH");

                // The method name appears both in the encoded parameters and as the presenter's
                // first argument.
                String params = Node.getRequestParams("GetUserIdByPhone", maps, "");
                mPresenter.testlogin("GetUserIdByPhone", params);
                break;
        }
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

    @Override
    public void showLoginResult(AccountData data) {

        // The re-login status is reset on every result, before the null check.
        GlobalUtil.RE_LOGIN_STATUS = 0;
        if(null == data) return;
        // On a null result the method returns before this line, so the loading dialog stays
        // visible.
        hideLoadingDialog();

        // Both a nonzero code and an empty user id are reported with the same "user not found"
        // message.
        if(data.getCode() != 0) {
            Toast.makeText(this, "用户未找到", Toast.LENGTH_SHORT).show();
            return;
        }

        if(TextUtils.isEmpty(data.getData())) {
            Toast.makeText(this, "用户未找到", Toast.LENGTH_SHORT).show();
            return;
        }

        Toast.makeText(this, data.getMsg(), Toast.LENGTH_SHORT).show();
        // The phone number is read again here, so it is whatever the field holds when the reply
        // arrives.
        String username = etUsername.getText().toString();

        PrefsUtils.saveCfg(this, "userID", data.getData());
        PrefsUtils.saveCfg(this, "user", username);

        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }
}
