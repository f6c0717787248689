/*
 * Resets a password by phone number: it requests an SMS code through one SOAP call, checks the
 * typed code through another, and on a ret of "0" hands the token, phone and new password to the
 * presenter. Both SOAP calls run in AsyncTasks. SendCodeTask reports its own outcome, while
 * VerifyCodeTask forwards its raw result to handler as message 100. The same handler drives the
 * resend countdown with message 1000, and mTimeCount is the state that the click handler, the
 * handler and SendCodeTask all read and reset. onDestroy sets mDestroyed and clears the handler
 * queue so no late result or tick touches the screen.
 */
package torlaza.lulong.messenger.power.mvp.forget;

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
import torlaza.lulong.messenger.power.bean.ForgetPassword;
import torlaza.lulong.messenger.power.electromobile.net.Node;
import torlaza.lulong.messenger.power.util.EditTextCheckUtil;
import torlaza.lulong.messenger.power.util.IEditTextChangeListener;
import torlaza.lulong.messenger.power.util.PrefsUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlPullParserException;

public class ForgetPasswordActivity extends BaseActivity<ForgetPasswordPrenenter> implements ForgetPasswordContract.View {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.id_phone)
    TextView tvPhone;
    @BindView(R.id.verify_num)
    EditText etVerifyCode;
    @BindView(R.id.get_verify_num)
    TextView tvGetVerifyCode;
    @BindView(R.id.new_password)
    EditText etNewPassword;
    @BindView(R.id.new_password_second)
    EditText etNewPasswordAgain;
    @BindView(R.id.btn_confirm)
    Button btnOK;
    /**
     * Seconds left in the resend countdown; -1 means idle, so a new code may be requested. It is
     * set to 60 on request, counted down by message 1000 in handler, and forced back to -1 when
     * sending fails.
     */
    private int mTimeCount = -1;
    /**
     * Phone number taken from the launching intent's "phone" extra; SendCodeTask and the final
     * presenter call both use it.
     */
    private String phone;

    @Override
    protected void initPresenter() {
        this.mPresenter = new ForgetPasswordPrenenter(this);
    }

    @Override
    public void showForgetPaddwordResult(ForgetPassword forgetPassword) {
        // Only a code of "0" produces feedback; any other code, or a null object, leaves the
        // screen silent.
        if (forgetPassword != null && forgetPassword.getCode().equals("0"))
            Toast.makeText(this, "密码修改成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        phone = getIntent().getStringExtra("phone");
        tvPhone.setText(phone);
        // Registers all four fields with btnOK in EditTextCheckUtil; the listener set below is
        // told whether every one of them holds text and restyles the button to match.
        new EditTextCheckUtil.textChangeListener(btnOK).addAllEditText(tvPhone, etVerifyCode, etNewPassword, etNewPasswordAgain);

        EditTextCheckUtil.setChangeListener(new IEditTextChangeListener() {
            @Override
            public void textChange(boolean textAllHasContent) {
                if (textAllHasContent) {
                    btnOK.setBackgroundResource(R.drawable.btn_login_actived_bg);
                    btnOK.setTextColor(Color.WHITE);
                } else {
                    btnOK.setBackgroundResource(R.drawable.btn_login_normal_bg);
                    btnOK.setTextColor(Color.parseColor("#757373"));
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

    @OnClick(R.id.get_verify_num)
    public void getVerifyCode() {
        // A count of 0 or above means a code was just requested, so extra taps are ignored until
        // the count returns to -1.
        if (mTimeCount < 0) {
            mTimeCount = 60;
            new SendCodeTask().execute(phone);
            // Starts the countdown at once, before the send result arrives; SendCodeTask cancels
            // it if sending fails.
            handler.sendEmptyMessage(1000);
        }
    }

    @OnClick(R.id.btn_confirm)
    public void submit() {
        // The phone for verification is read from the displayed field, while the later presenter
        // call uses the phone field.
        String mPhone = tvPhone.getText().toString();
        String newPassword = etNewPassword.getText().toString();
        String newPasswordSecond = etNewPasswordAgain.getText().toString();
        String verifyCode = etVerifyCode.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Length must be 6 to 16 inclusive: 5 or 17 characters are rejected, while 6 and 16 pass.
        if (newPassword.length() < 6 || newPassword.length() > 16) {
            Toast.makeText(this, "密码位数有误", Toast.LENGTH_SHORT).show();
            return;
        }
        if (newPasswordSecond.length() < 6 || newPasswordSecond.length() > 16) {
            Toast.makeText(this, "密码位数有误", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both entries must match exactly. Only then is the code checked, and the password is sent
        // later, from handler, once the reply carries ret "0".
        if (!newPassword.equals(newPasswordSecond)) {
            Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
            return;
        } else {
            new VerifyCodeTask().execute(mPhone, verifyCode);
        }
    }

    /**
     * Set in onDestroy so that VerifyCodeTask's onPostExecute can skip its work for a screen that
     * is gone.
     */
    private boolean mDestroyed;

    /**
     * Runs on the main thread and serves two message kinds: 100 carries the verification result
     * from VerifyCodeTask, and 1000 is one tick of the resend countdown.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                String mResult = (String) msg.obj;
                if (msg.obj != null) {
                    try {
                        // An empty result, which the SOAP helpers return on failure, is not valid
                        // JSON and lands in the JSONException branch.
                        JSONObject json = new JSONObject((String) msg.obj);
                        String ret = json.optString("ret");
                        if (!TextUtils.isEmpty(ret) && ret.equals("0")) {
                            // The token comes from preferences with an empty default. The password
                            // is read from the field again at this moment, so an edit made while
                            // verifying is what gets sent.
                            mPresenter.forgetPassword(PrefsUtils.getCfg(ForgetPasswordActivity.this, "token", ""), phone, etNewPassword.getText().toString());
                        } else {

                            Toast.makeText(ForgetPasswordActivity.this, "验证码错误", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(ForgetPasswordActivity.this, "验证失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (msg.what == 1000) {
                
                // Worked count: starting at 60, the label shows 60 down to 0 over 61 ticks spaced
                // a second apart. After it shows 0 the count becomes -1, and the next tick
                // restores the label and posts nothing more, which lets getVerifyCode act again.
                if (mTimeCount >= 0) {
                    
                    if (tvGetVerifyCode != null) tvGetVerifyCode.setText(mTimeCount + " 秒重新发送");
                    mTimeCount--;
                    if (handler != null) handler.sendEmptyMessageDelayed(1000, 1000);
                } else {
                    
                    if (tvGetVerifyCode != null) tvGetVerifyCode.setText("获取验证码");
                }
            }
        }
    };

    /**
     * Sends the SMS code off the main thread and shows the loading dialog around the call.
     */
    class SendCodeTask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoadingDialog();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                String strPhone = strings[0];
                return sendPhoneVerifyCode(strPhone);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any exception from the SOAP helper ends here as an empty string, which onPostExecute
            // treats as a failed send.
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            hideLoadingDialog();
            Log.e("abc", "send code   :" + result);
            // Success is judged only by this substring in the service's reply; anything else, an
            // empty string included, counts as failure.
            if (!TextUtils.isEmpty(result) && result.contains("result=0&description=发送短信成功")) {
                Toast.makeText(ForgetPasswordActivity.this, "短信发送成功，注意查收", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ForgetPasswordActivity.this, "短信发送失败，请重试", Toast.LENGTH_SHORT).show();
                // Resets the countdown and drops the pending tick so the user can ask again
                // straight away.
                mTimeCount = -1;
                handler.removeMessages(1000);
                if (tvGetVerifyCode != null) tvGetVerifyCode.setText("获取验证码");
            }
        }
    }

    /**
     * Checks the typed code off the main thread; its result is not parsed here but passed to
     * handler.
     */
    class VerifyCodeTask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoadingDialog();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                String strPhone = strings[0];
                String strCode = strings[1];
                return checkPhoneVerifyCode(strPhone, strCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            // Once the activity is destroyed, this skips both hiding the dialog and posting the
            // result.
            if (mDestroyed) {
                return;
            }
            hideLoadingDialog();
            Message msg = handler.obtainMessage();
            msg.what = 100;
            msg.obj = result;
            handler.sendMessage(msg);
        }
    }

    /**
     * 验证手机验证码
     */
    private String checkPhoneVerifyCode(String phone, String code) {
        // Calls the ValidateIdentifyCode SOAP operation with phone and number and returns the
        // first property of the response body as text, or an empty string on an I/O or XML parse
        // error. Other exceptions propagate to VerifyCodeTask, which then also yields an empty
        // string.
        final String MethodName = "ValidateIdentifyCode";
        final String SOAP_ACTION = "http://tempuri.org/ValidateIdentifyCode";
        final String WSDL_URL = "http://service.example/COMMONSERVICE/COMMONSERVICES.ASMX?op=ValidateIdentifyCode";
        SoapObject rpc = new SoapObject("http://tempuri.org/", MethodName);
        rpc.addProperty("phone", phone);
        rpc.addProperty("number", code);
        SoapObject element = null;
        // The Authentication header carries four children in this order: UserID, PassWord,
        // TimeStamp and Token.
        Element[] header = new Element[1];
        header[0] = new Element().createElement("http://tempuri.org/", "Authentication");
        Element wsHead1 = new Element().createElement("http://tempuri.org/", "UserID");
        wsHead1.addChild(torlaza.lulong.messenger.power.electromobile.net.Node.TEXT, "admin");
        header[0].addChild(torlaza.lulong.messenger.power.electromobile.net.Node.ELEMENT, wsHead1);
        wsHead1 = new Element().createElement("http://tempuri.org/", "PassWord");
        wsHead1.addChild(torlaza.lulong.messenger.power.electromobile.net.Node.TEXT, "YOUR_SERVICE_PASSWORD");
        header[0].addChild(torlaza.lulong.messenger.power.electromobile.net.Node.ELEMENT, wsHead1);
        // One reading of the clock in milliseconds feeds both the TimeStamp element and the string
        // passed to Node.MD5Encode for Token, so the two always share the same value.
        String TIME = System.currentTimeMillis() + "";
        wsHead1 = new Element().createElement("http://tempuri.org/", "TimeStamp");
        wsHead1.addChild(torlaza.lulong.messenger.power.electromobile.net.Node.TEXT, TIME);
        header[0].addChild(torlaza.lulong.messenger.power.electromobile.net.Node.ELEMENT, wsHead1);
        wsHead1 = new Element().createElement("http://tempuri.org/", "Token");
        wsHead1.addChild(torlaza.lulong.messenger.power.electromobile.net.Node.TEXT, Node.MD5Encode("YOUR_TOKEN_PREFIX" + TIME + "YOUR_TOKEN_SUFFIX"));
        header[0].addChild(torlaza.lulong.messenger.power.electromobile.net.Node.ELEMENT, wsHead1);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.headerOut = header;
        envelope.bodyOut = rpc;
        // Switches on ksoap2's .NET compatibility mode for the .asmx endpoint; the envelope uses
        // SOAP 1.1.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(rpc);
        // Timeout of 30 * 1000 ms, that is 30 seconds.
        HttpTransportSE transportSE = new HttpTransportSE(WSDL_URL, 30 * 1000);
        try {
            transportSE.call(SOAP_ACTION, envelope);
            if (envelope.getResponse() != null)
                element = (SoapObject) envelope.bodyIn;
            return element.getProperty(0).toString();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 发送手机验证码
     */
    private String sendPhoneVerifyCode(String phone) {
        // Uses the same header, envelope and error handling as checkPhoneVerifyCode, but calls
        // SendIdentifyCodeMsg with only the phone.
        final String MethodName = "SendIdentifyCodeMsg";
        final String SOAP_ACTION = "http://tempuri.org/SendIdentifyCodeMsg";
        final String WSDL_URL = "http://service.example/COMMONSERVICE/COMMONSERVICES.ASMX?op=SendIdentifyCodeMsg";
        SoapObject rpc = new SoapObject("http://tempuri.org/", MethodName);
        rpc.addProperty("phone", phone);
        SoapObject element = null;
        Element[] header = new Element[1];
        header[0] = new Element().createElement("http://tempuri.org/", "Authentication");
        Element wsHead1 = new Element().createElement("http://tempuri.org/", "UserID");
        wsHead1.addChild(torlaza.lulong.messenger.power.electromobile.net.Node.TEXT, "admin");
        header[0].addChild(torlaza.lulong.messenger.power.electromobile.net.Node.ELEMENT, wsHead1);
        wsHead1 = new Element().createElement("http://tempuri.org/", "PassWord");
        wsHead1.addChild(torlaza.lulong.messenger.power.electromobile.net.Node.TEXT, "YOUR_SERVICE_PASSWORD");
        header[0].addChild(torlaza.lulong.messenger.power.electromobile.net.Node.ELEMENT, wsHead1);
        String TIME = System.currentTimeMillis() + "";
        wsHead1 = new Element().createElement("http://tempuri.org/", "TimeStamp");
        wsHead1.addChild(torlaza.lulong.messenger.power.electromobile.net.Node.TEXT, TIME);
        header[0].addChild(torlaza.lulong.messenger.power.electromobile.net.Node.ELEMENT, wsHead1);
        wsHead1 = new Element().createElement("http://tempuri.org/", "Token");
        wsHead1.addChild(torlaza.lulong.messenger.power.electromobile.net.Node.TEXT, Node.MD5Encode("YOUR_TOKEN_PREFIX" + TIME + "YOUR_TOKEN_SUFFIX"));
        header[0].addChild(torlaza.lulong.messenger.power.electromobile.net.Node.ELEMENT, wsHead1);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.headerOut = header;
        envelope.bodyOut = rpc;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(rpc);
        HttpTransportSE transportSE = new HttpTransportSE(WSDL_URL, 30 * 1000);
        try {
            transportSE.call(SOAP_ACTION, envelope);
            if (envelope.getResponse() != null)
                element = (SoapObject) envelope.bodyIn;
            return element.getProperty(0).toString();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * These overrides have empty bodies, so the loading, success, failure, no-network and retry
     * callbacks do nothing on this screen.
     */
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
    public void onRetry() {

    }

    @Override
    protected void onDestroy() {
        mDestroyed = true;
        if (handler != null) {
            // Removing everything with a null token stops the countdown and drops any queued
            // verification result.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
