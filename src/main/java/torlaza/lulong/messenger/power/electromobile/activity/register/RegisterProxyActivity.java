/*
 * Drives phone-based account registration: the user enters a phone number (prefilled from the
 * launching intent) and an SMS code, requests the code, and submits. Both the send and verify
 * requests are blocking SOAP calls run in AsyncTasks off the main thread. The verify result is
 * posted to handler as message 100, which parses its JSON and, when ret is "0", asks the presenter
 * to register. The same handler drives a one-second resend countdown with message 1000, with
 * mTimeCount shared between the send button, the countdown and SendCodeTask. showRegister opens
 * the next filing step when the result code is 0.
 */
package torlaza.lulong.messenger.power.electromobile.activity.register;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.electromobile.activity.filing.FilingStepUserInfo;
import torlaza.lulong.messenger.power.electromobile.bean.ProxyRegistedRecord;
import torlaza.lulong.messenger.power.electromobile.bean.ProxyRegistedRecordDetail;
import torlaza.lulong.messenger.power.electromobile.bean.Weather;
import torlaza.lulong.messenger.power.electromobile.net.Node;
import torlaza.lulong.messenger.power.util.EditTextCheckUtil;
import torlaza.lulong.messenger.power.util.IEditTextChangeListener;
import torlaza.lulong.messenger.power.util.PhoneFormatCheckUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 代理商注册界面
 */
public class RegisterProxyActivity extends BaseActivity<RegisterProxyPrenenter> implements RegisterProxyContract.View {

    /**
     * These fields are filled by RegisterProxyActivity_ViewBinding and set to null on unbind, so
     * callbacks that can run late check them for null.
     */
    @BindView(R.id.proxy_register_ok)
    Button btnComplete;
    @BindView(R.id.proxy_register_phone_et)
    TextView etPhone;
    @BindView(R.id.proxy_register_code_et)
    EditText etCode;
    @BindView(R.id.proxy_register_send_tv)
    TextView tvSend;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Holds the seconds left before another code may be requested. -1 means no countdown is
     * running and a send is allowed; any value of 0 or above blocks sendVerifyCode.
     */
    private int mTimeCount = -1;

    /**
     * Set in onDestroy so VerifyCodeTask skips its UI work if it finishes after the activity is
     * gone.
     */
    private boolean mDestroyed;

    @Override
    protected void initPresenter() {
        // The presenter is built with this activity as its view.
        mPresenter = new RegisterProxyPrenenter(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_register_proxy;
    }

    /**
     * The retry and state callbacks of the base view are left empty. This screen shows progress
     * with showLoadingDialog inside its tasks instead.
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
    public void showRegister(Weather result) {
        // Only code 0 is handled; any other code leaves the screen as it is with no message. On
        // success the user id from the result's data is passed as the "id" extra. finish then
        // removes this screen from the back stack so back does not return to it.
        if (result.getCode() == 0) {
            Toast.makeText(this, "恭喜您账号注册成功", Toast.LENGTH_SHORT).show();
            Intent i = new Intent(this, FilingStepUserInfo.class);
            i.putExtra("id", result.getData().getUserId());
            startActivity(i);
            finish();
        }
    }

    @Override
    public void showRecord(ProxyRegistedRecord result) {

    }

    @Override
    public void showRecordDetail(ProxyRegistedRecordDetail result) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // A missing extra leaves the phone field blank.
        String phone = getIntent().getStringExtra("register_phone");
        etPhone.setText(phone);

        // Tracks both fields so the button style can show whether each has text. The style is only
        // visual; register itself repeats the empty checks.
        new EditTextCheckUtil.textChangeListener(btnComplete).addAllEditText(etPhone, etCode);
        EditTextCheckUtil.setChangeListener(new IEditTextChangeListener() {
            @Override
            public void textChange(boolean isHasContentOnAllEdittext) {
                // Text changes can arrive after unbind has nulled the button.
                if (btnComplete == null) return;
                if (isHasContentOnAllEdittext) {
                    btnComplete.setBackgroundResource(R.drawable.btn_with_corner_actived);
                    btnComplete.setTextColor(Color.WHITE);
                } else {
                    btnComplete.setBackgroundResource(R.drawable.btn_with_corner_nonactived);
                    btnComplete.setTextColor(Color.parseColor("#757373"));
                }
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Main-thread handler that serves two message kinds: 100 carries the verify result string, and
     * 1000 is a countdown tick.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                String result = (String) msg.obj;
                // An empty string from a failed call still reaches here. new JSONObject("") throws
                // JSONException, so the user sees the retry message rather than the wrong-code
                // one.
                if (msg.obj != null) {
                    try {
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        String ret = jsonObject.optString("ret");
                        // ret must be the string "0". A missing key gives an empty string via
                        // optString and falls to the wrong-code branch.
                        if (!TextUtils.isEmpty(ret) && ret.equals("0")) {

                            // The phone number is read again from the field, not taken from the
                            // verify request.
                            registerAccount(etPhone.getText().toString(), "123456");
                        } else {
                            Toast.makeText(RegisterProxyActivity.this, "验证码错误", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(RegisterProxyActivity.this, "验证失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }

            } else if (msg.what == 1000) {
                // Worked count: sendVerifyCode sets 60 and sends a tick at once, so the label
                // shows 60, 59, … 0 about a second apart. mTimeCount then becomes -1, and the next
                // tick restores the label and stops re-posting.
                if (mTimeCount >= 0) {
                    if (tvSend != null) {
                        tvSend.setText(mTimeCount + " 秒重新发送");
                    }
                    mTimeCount--;
                    // Each tick posts the next one; removeCallbacksAndMessages in onDestroy or on
                    // back press breaks this chain.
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
     * Puts the phone and password into a map under the keys Phone and Password. It encodes them
     * with the RegisteredV2 action through Node.getRequestParams and passes the action and encoded
     * string to mPresenter.register.
     */
    public void registerAccount(String account, String password) {
        Map<String, String> map = new HashMap<>();
        //账号
        map.put("Phone", account);
        //密码
        map.put("Password", password);

        String action = "RegisteredV2";

        String requestParams = Node.getRequestParams(action, map, "");
        mPresenter.register(action, requestParams);
    }

    @OnClick(R.id.proxy_register_ok)
    public void register() {
        String phone = etPhone.getText().toString();
        String code = etCode.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }

        // Length 11 is required before the format check; a 10-digit number, for example, is
        // rejected without calling isPhoneLegal.
        if (phone.length() != 11 || !PhoneFormatCheckUtils.isPhoneLegal(phone)) {
            Toast.makeText(this, "手机号有误", Toast.LENGTH_SHORT).show();
            return;
        }
        // The result of this call returns through onPostExecute to handler.
        new VerifyCodeTask().execute(phone, code);
    }

    /**
     * Runs checkPhoneVerifyCode in the background and forwards its string result, empty on any
     * failure, to handler as message 100.
     */
    class VerifyCodeTask extends AsyncTask<String, Integer, String> {
        //onPreExecute方法用于在执行后台任务前做一些UI操作
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoadingDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // params[0] is the phone and params[1] the code, matching the execute call in
                // register.
                return checkPhoneVerifyCode(params[0], params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            // After onDestroy the handler's messages are cleared, so posting would be pointless.
            // Returning here also skips hideLoadingDialog.
            if (mDestroyed) {
                return;
            }
            hideLoadingDialog();
            // Going through handler keeps the JSON handling on the main thread, in the same place
            // as the countdown logic.
            Message msg = handler.obtainMessage();
            msg.what = 100;
            msg.obj = result;
            handler.sendMessage(msg);
        }
    }

    @OnClick(R.id.proxy_register_send_tv)
    public void sendVerifyCode() {
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        if (phone.length() != 11 || !PhoneFormatCheckUtils.isPhoneLegal(phone)) {
            Toast.makeText(this, "手机号有误", Toast.LENGTH_SHORT).show();
            return;
        }

        // A running countdown blocks another request until the count reaches -1.
        if (mTimeCount >= 0)
            return;

        // mTimeCount is set before the task starts, so a second tap during the call is already
        // blocked.
        mTimeCount = 60;
        new SendCodeTask().execute(phone);
        // Starts the countdown at once, in parallel with the request.
        handler.sendEmptyMessage(1000);
    }

    /**
     * Runs sendPhoneVerifyCode in the background. On an empty result it cancels the countdown so
     * the user can ask again.
     */
    class SendCodeTask extends AsyncTask<String, Integer, String> {
        //onPreExecute方法用于在执行后台任务前做一些UI操作
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoadingDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                return sendPhoneVerifyCode(params[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            hideLoadingDialog();
            Log.e("abc", "send code   :" + result);
            // Success is recognised by matching a fixed substring of the service's reply text. A
            // non-empty reply without it shows no toast and lets the countdown run on.
            if (!TextUtils.isEmpty(result) && result.contains("result=0&description=发送短信成功")) {
                Toast.makeText(RegisterProxyActivity.this, "短信发送成功，注意查收", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(result)) {
                // Setting -1 makes the next tick restore the label and stop, and lets
                // sendVerifyCode run again.
                mTimeCount = -1;
                Toast.makeText(RegisterProxyActivity.this, "短信发送失败，请重试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Calls the ValidateIdentifyCode SOAP operation with the phone and code. It returns the first
     * property of the response body as a string, or "" on an I/O or XML parse error. The HTTP call
     * blocks, so this must stay off the main thread.
     */
    private String checkPhoneVerifyCode(String phone, String code) {
        String methodName = "ValidateIdentifyCode";
        SoapObject soapObject = new SoapObject("http://tempuri.org/", methodName);
        soapObject.addProperty("phone", phone);
        soapObject.addProperty("number", code);
        String urlConn = "http://service.example/COMMONSERVICE/COMMONSERVICES.ASMX?op=ValidateIdentifyCode";

        // The single Authentication header carries UserID, PassWord, TimeStamp and Token children,
        // in that order.
        Element[] headers = new Element[1];
        headers[0] = new Element().createElement("http://tempuri.org/", "Authentication");
        Element username = new Element().createElement("http://tempuri.org/", "UserID");
        username.addChild(torlaza.lulong.messenger.power.electromobile.net.Node.TEXT, "admin");
        headers[0].addChild(torlaza.lulong.messenger.power.electromobile.net.Node.ELEMENT, username);
        Element password = new Element().createElement("http://tempuri.org/", "PassWord");
        password.addChild(torlaza.lulong.messenger.power.electromobile.net.Node.TEXT, "YOUR_SERVICE_PASSWORD");
        headers[0].addChild(torlaza.lulong.messenger.power.electromobile.net.Node.ELEMENT, password);
        // The same timeStamp string is sent in the TimeStamp header and hashed into Token, so both
        // must come from this one value.
        String timeStamp = "" + System.currentTimeMillis();
        Element tx = new Element().createElement("http://tempuri.org/", "TimeStamp");
        tx.addChild(torlaza.lulong.messenger.power.electromobile.net.Node.TEXT, timeStamp);
        headers[0].addChild(torlaza.lulong.messenger.power.electromobile.net.Node.ELEMENT, tx);

        Element tk = new Element().createElement("http://tempuri.org/", "Token");
        // Token is the MD5 of the fixed prefix, the timestamp and the fixed suffix, joined in that
        // order.
        tk.addChild(torlaza.lulong.messenger.power.electromobile.net.Node.TEXT, Node.MD5Encode("YOUR_TOKEN_PREFIX" + timeStamp + "YOUR_TOKEN_SUFFIX"));
        headers[0].addChild(torlaza.lulong.messenger.power.electromobile.net.Node.ELEMENT, tk);

        //使用SOAP1.1协议创建Envelop对象
        int soapVersion = 110;
        // In ksoap2, 110 is the version code for SOAP 1.1.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(soapVersion);
        envelope.headerOut = headers;
        envelope.bodyOut = soapObject;

        //设置被调用的.net webservice是有.net构造的
        envelope.dotNet = true;
        //等价于envelope.bodyOut = soapObject;
        envelope.setOutputSoapObject(soapObject);
        // The timeout is in milliseconds: 30 * 1000 = 30 seconds.
        HttpTransportSE httpSE = new HttpTransportSE(urlConn, 30 * 1000);
        //调用WebService接口
        try {
            // The SOAPAction is the namespace followed by the method name.
            String methodNameSpace = "http://tempuri.org/" + methodName;
            httpSE.call(methodNameSpace, envelope);
            SoapObject result = null;
            // If getResponse is null, result stays null and the next line throws a
            // NullPointerException. This method does not catch it; VerifyCodeTask turns it into
            // "".
            if (envelope.getResponse() != null) {
                result = (SoapObject) envelope.bodyIn;
            }
            //解析WebService接口的返回值
            String returnVal = result.getProperty(0).toString();
            return returnVal;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Uses the same request shape as checkPhoneVerifyCode, but for SendIdentifyCodeMsg with only
     * the phone property. Its reply text is what SendCodeTask matches against.
     */
    private String sendPhoneVerifyCode(String phone) {
        String methodName = "SendIdentifyCodeMsg";
        SoapObject soapObject = new SoapObject("http://tempuri.org/", methodName);
        soapObject.addProperty("phone", phone);
        String urlConn = "http://service.example/COMMONSERVICE/COMMONSERVICES.ASMX?op=SendIdentifyCodeMsg";

        Element[] headers = new Element[1];
        headers[0] = new Element().createElement("http://tempuri.org/", "Authentication");
        Element username = new Element().createElement("http://tempuri.org/", "UserID");
        username.addChild(torlaza.lulong.messenger.power.electromobile.net.Node.TEXT, "admin");
        headers[0].addChild(torlaza.lulong.messenger.power.electromobile.net.Node.ELEMENT, username);
        Element password = new Element().createElement("http://tempuri.org/", "PassWord");
        password.addChild(torlaza.lulong.messenger.power.electromobile.net.Node.TEXT, "YOUR_SERVICE_PASSWORD");
        headers[0].addChild(torlaza.lulong.messenger.power.electromobile.net.Node.ELEMENT, password);
        String timeStamp = "" + System.currentTimeMillis();
        Element tx = new Element().createElement("http://tempuri.org/", "TimeStamp");
        tx.addChild(torlaza.lulong.messenger.power.electromobile.net.Node.TEXT, timeStamp);
        headers[0].addChild(torlaza.lulong.messenger.power.electromobile.net.Node.ELEMENT, tx);

        Element tk = new Element().createElement("http://tempuri.org/", "Token");
        tk.addChild(torlaza.lulong.messenger.power.electromobile.net.Node.TEXT, Node.MD5Encode("YOUR_TOKEN_PREFIX" + timeStamp + "YOUR_TOKEN_SUFFIX"));
        headers[0].addChild(torlaza.lulong.messenger.power.electromobile.net.Node.ELEMENT, tk);

        //使用SOAP1.1协议创建Envelop对象
        int soapVersion = 110;
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(soapVersion);
        envelope.headerOut = headers;
        envelope.bodyOut = soapObject;

        //设置被调用的.net webservice是有.net构造的
        envelope.dotNet = true;
        //等价于envelope.bodyOut = soapObject;
        envelope.setOutputSoapObject(soapObject);
        HttpTransportSE httpSE = new HttpTransportSE(urlConn, 30 * 1000);
        //调用WebService接口
        try {
            String methodNameSpace = "http://tempuri.org/" + methodName;
            httpSE.call(methodNameSpace, envelope);
            SoapObject result = null;
            // As in checkPhoneVerifyCode, a null response leads to an exception here, which
            // SendCodeTask catches, giving "".
            if (envelope.getResponse() != null) {
                result = (SoapObject) envelope.bodyIn;
            }
            //解析WebService接口的返回值
            String returnVal = result.getProperty(0).toString();
            return returnVal;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onBackPressedSupport() {
        // Drops pending countdown ticks and verify results before leaving, so none run against a
        // closing screen.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onBackPressedSupport();
    }

    @Override
    protected void onDestroy() {
        // Set before the messages are removed, so a VerifyCodeTask finishing later does not post
        // again.
        mDestroyed = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
