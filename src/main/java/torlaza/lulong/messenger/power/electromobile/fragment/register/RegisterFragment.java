/*
 * Runs a phone registration screen in three stages: validate the form, confirm the SMS code with a
 * SOAP web service, then register through the presenter. Sending a code and checking it each run
 * on an AsyncTask. The check result is routed to the UI through the shared handler as message 100.
 * The same handler drives a resend countdown as message 1000, with mTimeCount as the shared state.
 * A successful registration arrives in showRegister, which stores the credentials and shows
 * fragments[0] of LoginActivity while hiding fragments[1].
 */
package torlaza.lulong.messenger.power.electromobile.fragment.register;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.base.BaseFragment;
import torlaza.lulong.messenger.power.electromobile.activity.login.LoginActivity;
import torlaza.lulong.messenger.power.electromobile.bean.Weather;
import torlaza.lulong.messenger.power.electromobile.net.Node;
import torlaza.lulong.messenger.power.util.EditTextCheckUtil;
import torlaza.lulong.messenger.power.util.IEditTextChangeListener;
import torlaza.lulong.messenger.power.util.PhoneFormatCheckUtils;
import torlaza.lulong.messenger.power.util.PrefsUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlPullParserException;

 public class RegisterFragment extends BaseFragment<RegisterPrenenter> implements RegisterContract.View {

    @BindView(R.id.register_ok_btn)
    Button btnComplete;
    @BindView(R.id.register_phone_et)
    EditText etPhone;
    @BindView(R.id.register_code_et)
    EditText etCode;
    @BindView(R.id.register_password_et)
    EditText etPassword;
    @BindView(R.id.register_password_again_et)
    EditText etPasswordAgain;
    @BindView(R.id.register_send_tv)
    TextView tvSend;
    /**
     * Host activity, cast to BaseActivity in bindView. Both tasks use it to show and hide the
     * loading dialog, so bindView must run before any task starts.
     */
    private BaseActivity activity;

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    public void bindView(android.view.View view, Bundle savedInstanceState) {
        activity = (BaseActivity) getSupportDelegate().getActivity();
        // Ties the four input fields to the complete button so the check utility can watch them.
        // The listener set next receives its verdict as a boolean and only changes the button's
        // background and text color.
        EditTextCheckUtil.textChangeListener textChangeListener = new EditTextCheckUtil.textChangeListener(btnComplete);
        textChangeListener.addAllEditText(etPhone, etCode, etPassword, etPasswordAgain);
        EditTextCheckUtil.setChangeListener(new IEditTextChangeListener() {
            @Override
            public void textChange(boolean flag) {
                if (flag) {
                    btnComplete.setBackgroundResource(R.drawable.btn_with_corner_actived);
                    btnComplete.setTextColor(Color.WHITE);
                } else {
                    btnComplete.setBackgroundResource(R.drawable.btn_with_corner_nonactived);
                    btnComplete.setTextColor(Color.parseColor("#757373"));
                }
            }
        });
    }

    /**
     * 手机号验证码校验成功后，调用该方法开始注册
     */
    public void registerAccount(String phone, String pin) {
        // Builds the request parameters from phone and password with Node.getRequestParams under
        // the name Registered, then hands the name and the parameter string to the presenter. The
        // outcome returns asynchronously in showRegister. Only the handler calls this, after the
        // server accepts the code.
        Map<String, String> kvs = new HashMap<>();
        kvs.put("Phone", phone);
        kvs.put("Password", pin);
        String params = Node.getRequestParams("Registered", kvs, "");
        mPresenter.register("Registered", params);
    }

    /**
     * Checks the form in a fixed order and stops at the first failure with a single toast: empty
     * phone, password, repeat and code; then the phone must be 11 characters and pass
     * PhoneFormatCheckUtils, each password must be 6 to 16 characters, and the two must match. For
     * example, a 5-character password passes the empty checks but fails with 密码位数有误. Only a fully
     * valid form starts VerifyCodeTask, and registration itself waits for the server's answer.
     */
    @OnClick(R.id.register_ok_btn)
    public void register() {
        String phone = etPhone.getText().toString();
        String code = etCode.getText().toString();
        String password = etPassword.getText().toString();
        String password_again = etPasswordAgain.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(_mActivity, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(password)) {
            Toast.makeText(_mActivity, "请输入密码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(password_again)) {
            Toast.makeText(_mActivity, "请输再次入密码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(code)) {
            Toast.makeText(_mActivity, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else if (phone.length() != 11 || !PhoneFormatCheckUtils.isPhoneLegal(phone)) {
            Toast.makeText(_mActivity, "手机号有误", Toast.LENGTH_SHORT).show();
        } else if (password.length() < 6 || password.length() > 16) {
            Toast.makeText(_mActivity, "密码位数有误", Toast.LENGTH_SHORT).show();
        } else if (password_again.length() < 6 || password_again.length() > 16) {
            Toast.makeText(_mActivity, "密码位数有误", Toast.LENGTH_SHORT).show();
        } else if (!password.equals(password_again)) {
            Toast.makeText(_mActivity, "两次密码不一致", Toast.LENGTH_SHORT).show();
        } else {
            // 进行验证码校验
            new VerifyCodeTask().execute(phone, code);
        }
    }

    /**
     * Resend countdown state. A value of -1 means idle and allows a new code; 60 down to 0 means a
     * countdown is running. sendVerifyCode sets it, the handler decrements it, and SendCodeTask
     * resets it to -1 on an empty reply.
     */
    private int mTimeCount = -1;

    @OnClick(R.id.register_send_tv)
    public void sendVerifyCode() {
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(_mActivity, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (phone.length() != 11 || !PhoneFormatCheckUtils.isPhoneLegal(phone)) {
            Toast.makeText(_mActivity, "手机号有误", Toast.LENGTH_SHORT).show();
        } else {
            // While a countdown is running, another send is blocked, so repeated taps within the
            // window do nothing.
            if (mTimeCount >= 0) {
                return;
            }
            // Starts at 60 and posts the first tick at once. The handler shows 60, 59 … 0, one per
            // second; then a final tick after the value drops to -1 restores the label, about 61
            // seconds in total.
            mTimeCount = 60;
            new SendCodeTask().execute(phone);
            handler.sendEmptyMessage(1000);
        }
    }

    /**
     * 校验手机验证码
     */
    private String checkPhoneVerifyCode(String phoneNumber, String number) {
        // Calls ValidateIdentifyCode synchronously and returns the first property of the response
        // body as a string, or an empty string on IO or XML parse errors. It must run off the main
        // thread, which is why VerifyCodeTask calls it from doInBackground. Other exceptions, such
        // as a null response, propagate to the task, which also turns them into an empty string.
        String METHOD_NAME = "ValidateIdentifyCode";
        SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);
        request.addProperty("phone", phoneNumber);
        request.addProperty("number", number);

        // Authentication header holding user id, password, timestamp and token, each added as a
        // child of the single header element. The ints passed to addChild are kXML node types: 4
        // for text and 2 for element.
        Element[] header = new Element[1];
        header[0] = new Element().createElement("http://tempuri.org/", "Authentication");
        Element user = new Element().createElement("http://tempuri.org/", "UserID");
        user.addChild(4, "YOUR_USER_ID");
        header[0].addChild(2, user);
        Element pass = new Element().createElement("http://tempuri.org/", "PassWord");
        pass.addChild(4, "YOUR_PASSWORD");
        header[0].addChild(2, pass);

        // The token is the MD5 of this same timestamp string, wrapped with a fixed prefix and
        // suffix. Both values must therefore come from this one reading of the clock.
        String TimeStamp = System.currentTimeMillis() + "";
        Element timestamp = new Element().createElement("http://tempuri.org/", "TimeStamp");
        timestamp.addChild(4, TimeStamp);
        header[0].addChild(2, timestamp);

        Element Token = new Element().createElement("http://tempuri.org/", "Token");
        Token.addChild(4, Node.MD5Encode("YOUR_TOKEN_PREFIX" + TimeStamp + "YOUR_TOKEN_SUFFIX"));
        header[0].addChild(2, Token);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.headerOut = header;
        envelope.bodyOut = request;
        // dotNet switches ksoap2 to the encoding expected by ASP.NET services.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        String SOAP_ACTION = "http://tempuri.org/" + METHOD_NAME;
        // The second argument is the transport timeout, 30000 ms.
        HttpTransportSE transport = new HttpTransportSE(
                "http://www.service-host.example/COMMONSERVICE/COMMONSERVICES.ASMX?op=ValidateIdentifyCode", 30000);
        try {
            transport.call(SOAP_ACTION, envelope);
            // The result is read from bodyIn only when getResponse is non-null. The reply string
            // then goes to the handler, which parses it as JSON with a ret field.
            SoapObject result = envelope.getResponse() != null ? (SoapObject) envelope.bodyIn : null;
            return result.getProperty(0).toString();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 通过服务发送短信验证码
     */
    private String sendPhoneVerifyCode(String phone) {
        // Uses the same request shape as checkPhoneVerifyCode but calls SendIdentifyCodeMsg with
        // only the phone. It returns the first response property as text, or an empty string on IO
        // or parse errors, which SendCodeTask treats as a failed send.
        String METHOD_NAME = "SendIdentifyCodeMsg";
        SoapObject request = new SoapObject("http://tempuri.org/", METHOD_NAME);
        request.addProperty("phone", phone);

        Element[] header = new Element[1];
        header[0] = new Element().createElement("http://tempuri.org/", "Authentication");
        Element user = new Element().createElement("http://tempuri.org/", "UserID");
        user.addChild(4, "YOUR_USER_ID");
        header[0].addChild(2, user);
        Element pass = new Element().createElement("http://tempuri.org/", "PassWord");
        pass.addChild(4, "YOUR_PASSWORD");
        header[0].addChild(2, pass);

        String TimeStamp = System.currentTimeMillis() + "";
        Element timestamp = new Element().createElement("http://tempuri.org/", "TimeStamp");
        timestamp.addChild(4, TimeStamp);
        header[0].addChild(2, timestamp);

        Element Token = new Element().createElement("http://tempuri.org/", "Token");
        Token.addChild(4, Node.MD5Encode("YOUR_TOKEN_PREFIX" + TimeStamp + "YOUR_TOKEN_SUFFIX"));
        header[0].addChild(2, Token);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.headerOut = header;
        envelope.bodyOut = request;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        String SOAP_ACTION = "http://tempuri.org/" + METHOD_NAME;
        HttpTransportSE transport = new HttpTransportSE(
                "http://www.service-host.example/COMMONSERVICE/COMMONSERVICES.ASMX?op=SendIdentifyCodeMsg", 30000);
        try {
            transport.call(SOAP_ACTION, envelope);
            SoapObject result = envelope.getResponse() != null ? (SoapObject) envelope.bodyIn : null;
            return result.getProperty(0).toString();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Main-thread handler shared by the verify result (what 100) and the countdown ticks (what
     * 1000). onPause and showRegister clear all of its pending messages.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                // 校验验证码
                String result = (String) msg.obj;
                // A null result is ignored with no feedback. An empty string from a failed call is
                // not valid JSON, so it ends in the retry toast.
                if (msg.obj != null) {
                    try {
                        JSONObject json = new JSONObject((String) msg.obj);
                        String ret = json.optString("ret");
                        // Only ret equal to "0" counts as success. Registration then reads phone
                        // and password from the fields again, so any edits made while the check
                        // ran are what get registered.
                        if (!TextUtils.isEmpty(ret) && ret.equals("0")) {//校验成功
                            registerAccount(etPhone.getText().toString(), etPassword.getText().toString());
                        } else {
                            Toast.makeText(_mActivity, "验证码错误", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(_mActivity, "验证失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (msg.what == 1000) {
                // 验证码重新发送倒计时
                if (mTimeCount >= 0) {
                    if (tvSend != null) {
                        tvSend.setText(mTimeCount + " 秒重新发送");
                    }
                    mTimeCount--;
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(1000, 1000);
                    }
                } else {
                    if (tvSend != null) {
                        tvSend.setText("获取验证码");
                    }
                }

            }
        }
    };

    /**
     * Checks the code off the main thread with a loading dialog shown around the call. It takes
     * phone, then code, as its two parameters.
     */
    class VerifyCodeTask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            activity.showLoadingDialog();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                return checkPhoneVerifyCode(strings[0], strings[1]);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        @Override
        protected void onPostExecute(String string) {
            // If the fragment is no longer added, the result is dropped, including the dialog hide
            // and the handler message.
            if (!isAdded()) {
                return;
            }
            activity.hideLoadingDialog();
            Message msg = handler.obtainMessage();
            msg.what = 100;
            msg.obj = string;
            handler.sendMessage(msg);
        }
    }

    /**
     * Sends the SMS code in the background. The countdown has already been started when this task
     * runs.
     */
    class SendCodeTask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            activity.showLoadingDialog();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                return sendPhoneVerifyCode(strings[0]);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        @Override
        protected void onPostExecute(String string) {
            activity.hideLoadingDialog();
            Log.e("abc", "send code   :" + string);
            // Success is recognised only by this fixed substring in the reply. An empty reply
            // resets mTimeCount to -1, so the next tick restores the label and resending is
            // allowed. Any other non-empty reply shows no toast and leaves the countdown running.
            if (!TextUtils.isEmpty(string) && string.contains("result=0&description=发送短信成功")) {
                Toast.makeText(_mActivity, "短信发送成功，注意查收", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(string)) {
                mTimeCount = -1;
                Toast.makeText(_mActivity, "短信发送失败，请重试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void initPresenter() {
        // The presenter gets the host activity as the context for its web service observer.
        mPresenter = new RegisterPrenenter(_mActivity);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showFaild() {
    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showNoNet() {

    }


    @Override
    public void initData() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_register;
    }

    @Override
    public void showRegister(Weather weather) {
        // Only a non-null result with code 0 counts; anything else is ignored without feedback. On
        // success, the phone and password are saved under user and password, pending ticks are
        // removed, and fragments[0] is shown while fragments[1] is hidden.
        if (weather != null) {
            if (weather.getCode() == 0) {
                Toast.makeText(_mActivity, "注册成功", Toast.LENGTH_SHORT).show();
                PrefsUtils.saveCfg(_mActivity, "user", etPhone.getText().toString());
                PrefsUtils.saveCfg(_mActivity, "password", etPassword.getText().toString());
                handler.removeCallbacksAndMessages(null);
                getSupportDelegate().showHideFragment(LoginActivity.fragments[0], LoginActivity.fragments[1]);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing every pending message stops the countdown without changing mTimeCount, so time
        // spent paused is not counted down.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts ticking from the stored value if a countdown was running.
        if (mTimeCount >= 0) {
            handler.sendEmptyMessage(1000);
        }
    }
}
