/*
 * Drives the sign-up screen: the user enters an 11-digit phone number, a password twice and an SMS
 * code. The activity calls a SOAP web service itself and hands the final account creation to
 * RegisterPrenenter. Tapping the send-code view starts SendCodeTask plus a countdown from 60, run
 * by repeated 1000 messages on handler. Tapping submit validates the fields and runs
 * VerifyCodeTask, whose reply returns to handler as a 100 message that either calls
 * mPresenter.register or shows an error. The presenter answers through showRegisterResult, which
 * stores the login data and opens UserInfoActivity, while mTimeCount and mDestroyed are shared by
 * the click handlers, the tasks and handler.
 */
package torlaza.lulong.messenger.power.mvp.register;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.bean.User;
import torlaza.lulong.messenger.power.mvp.login.LoginActivity;
import torlaza.lulong.messenger.power.mvp.personal.UserInfoActivity;
import torlaza.lulong.messenger.power.util.PhoneFormatCheckUtils;
import torlaza.lulong.messenger.power.util.PrefsUtils;
import torlaza.lulong.messenger.power.util.UtilTool;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;
import org.xmlpull.v1.XmlPullParserException;

public class RegisterActivity extends BaseActivity<RegisterPrenenter> implements RegisterContract.View, View.OnClickListener {

    @BindView(R.id.register_login)
    TextView tvLogin;
    @BindView(R.id.register_username)
    EditText etUsername;
    @BindView(R.id.register_password)
    EditText etPassword;
    @BindView(R.id.register_password2)
    EditText etPassword2;
    @BindView(R.id.register_code_et)
    EditText etCode;
    @BindView(R.id.register_submit)
    TextView btnRegister;
    @BindView(R.id.tv_send_code)
    TextView tvSend;

    @BindView(R.id.checkbox_password)
    CheckBox showHidePassword;
    @BindView(R.id.checkbox_password2)
    CheckBox showHidePassword2;

    /**
     * Each flag is true while its field holds at least one character; the three text watchers set
     * them and activeButton reads them together.
     */
    private boolean isUsernameCompeted;
    private boolean isPasswordCompeted;
    private boolean isPassword2Competed;

    /**
     * Seconds left before another code may be requested: -1 means no countdown runs, and any value
     * from 0 up blocks tv_send_code clicks. It is set to 60 on send, lowered once per handler
     * tick, and put back to -1 early when sending fails.
     */
    private int mTimeCount = -1;

    /**
     * Set in onDestroy so that a VerifyCodeTask finishing afterwards neither touches the dialog
     * nor posts to handler.
     */
    private boolean mDestroyed;

    @Override
    protected void initPresenter() {
        // The activity is passed as the Context that RegisterPrenenter later hands to
        // BaseObserver.
        mPresenter = new RegisterPrenenter(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_register;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        initEvent();
    }

    private void initEvent() {
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validates in order and stops at the first failure with one toast: the code must
                // not be empty, the phone must be exactly 11 characters and accepted by
                // PhoneFormatCheckUtils, both passwords must be 6 to 16 characters, and the two
                // must be equal. For example, "abc12" entered twice fails on length even though
                // both entries match. Only when all checks pass does VerifyCodeTask check the code
                // with the service, and registration itself waits for that answer.
                String userName = etUsername.getText().toString();
                String password = etPassword.getText().toString();
                String rePassword = etPassword2.getText().toString();
                String verifyCode = etCode.getText().toString();
                if(TextUtils.isEmpty(verifyCode)){
                    Toast.makeText(RegisterActivity.this,"请输入验证码",Toast.LENGTH_SHORT).show();
                }else if(userName.length()!=11||!PhoneFormatCheckUtils.isPhoneLegal(userName)){
                    Toast.makeText(RegisterActivity.this,"手机号有误",Toast.LENGTH_SHORT).show();
                }else if(password.length()<6||password.length()>16){
                    Toast.makeText(RegisterActivity.this,"密码位数有误",Toast.LENGTH_SHORT).show();
                }else if(rePassword.length()<6||rePassword.length()>16){
                    Toast.makeText(RegisterActivity.this,"密码位数有误",Toast.LENGTH_SHORT).show();
                }else if(!password.equals(rePassword)){
                    Toast.makeText(RegisterActivity.this,"两次密码不一致",Toast.LENGTH_SHORT).show();
                }else{
                    // Runs off the main thread; params[0] is the phone and params[1] the code,
                    // matching the argument order of checkPhoneVerifyCode.
                    new VerifyCodeTask().execute(userName,verifyCode);
                }
            }
        });

        // Both views share onClick, which tells them apart by view id.
        tvLogin.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        showHidePassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked shows the password as plain text; unchecked masks it again.
                if(b){
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        showHidePassword2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    etPassword2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    etPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The flag only records whether the field is non-empty; length and format are
                // checked later on submit. activeButton runs after every edit, so the button state
                // follows the text.
                if(!TextUtils.isEmpty(editable.toString())&&editable.toString().length()>0){
                    isUsernameCompeted = true;
                }else {
                    isUsernameCompeted = false;
                }
                activeButton();
            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(!TextUtils.isEmpty(editable.toString())&&editable.toString().length()>0){
                    isPasswordCompeted = true;
                }else {
                    isPasswordCompeted = false;
                }
                activeButton();
            }
        });

        etPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(!TextUtils.isEmpty(editable.toString())&&editable.toString().length()>0){
                    isPassword2Competed = true;
                }else {
                    isPassword2Competed = false;
                }
                activeButton();
            }
        });

    }

    /**
     * Enables and highlights the submit view only when all three fields are non-empty; clearing
     * any one of them makes it unclickable and restores the normal background. The code field is
     * not tracked here, so an empty code is caught by the submit checks instead.
     */
    private void activeButton(){
        if(isUsernameCompeted&&isPasswordCompeted&&isPassword2Competed){
            btnRegister.setClickable(true);
            btnRegister.setBackground(ContextCompat.getDrawable(this,R.drawable.btn_login_actived_bg));
        }else {
            btnRegister.setClickable(false);
            btnRegister.setBackground(ContextCompat.getDrawable(this,R.drawable.btn_login_normal_bg));
        }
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

    @Override
    public void onRetry() {

    }

    @Override
    public void showRegisterResult(User user) {
        // Hides the dialog that handler showed before mPresenter.register; a null user leaves the
        // screen as it is with no message.
        hideLoadingDialog();
        if(null != user){
            // Code "0" means success: the token, user ID, typed phone and typed password are saved
            // with PrefsUtils under fixed keys. UserInfoActivity then opens with the server's
            // phone as the "phone" extra, and this screen finishes so that back does not return
            // here. Any other code shows the server's errmsg.
            if(user.getCode().equals("0")){
                Toast.makeText(RegisterActivity.this,"注册成功,请完善基本信息",Toast.LENGTH_SHORT).show();
                PrefsUtils.saveCfg(this,"token",user.getData().getToken());
                PrefsUtils.saveCfg(this,"userID",user.getData().getUserID());
                PrefsUtils.saveCfg(this,"user",etUsername.getText().toString());
                PrefsUtils.saveCfg(this,"password",etPassword.getText().toString());
                Intent intent = new Intent(this,UserInfoActivity.class);
                intent.putExtra("phone",user.getData().getPhone());
                startActivity(intent);
                finish();
            }else {
                Toast.makeText(RegisterActivity.this,""+user.getErrmsg(),Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id){
            case R.id.register_login:
                // Switches to the login screen and closes this one.
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case R.id.register_submit:
                // Repeats the submit validation from initEvent and starts the same VerifyCodeTask
                // when it passes.
                String userName = etUsername.getText().toString();
                String password = etPassword.getText().toString();
                String rePassword = etPassword2.getText().toString();
                String verifyCode = etCode.getText().toString();
                if(TextUtils.isEmpty(verifyCode)){
                    Toast.makeText(RegisterActivity.this,"请输入验证码",Toast.LENGTH_SHORT).show();
                }else if(userName.length()!=11||!PhoneFormatCheckUtils.isPhoneLegal(userName)){
                    Toast.makeText(RegisterActivity.this,"手机号有误",Toast.LENGTH_SHORT).show();
                }else if(password.length()<6||password.length()>16){
                    Toast.makeText(RegisterActivity.this,"密码位数有误",Toast.LENGTH_SHORT).show();
                }else if(rePassword.length()<6||rePassword.length()>16){
                    Toast.makeText(RegisterActivity.this,"密码位数有误",Toast.LENGTH_SHORT).show();
                }else if(!password.equals(rePassword)){
                    Toast.makeText(RegisterActivity.this,"两次密码不一致",Toast.LENGTH_SHORT).show();
                }else{
                    new VerifyCodeTask().execute(userName,verifyCode);
                }
                break;
            case R.id.tv_send_code:
                // Before any code is requested, the phone must pass the same 11-character and
                // PhoneFormatCheckUtils checks as on submit.
                String phone = etUsername.getText().toString();
                if(TextUtils.isEmpty(phone)){
                    Toast.makeText(RegisterActivity.this,"请输入手机号",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(phone.length()!=11||!PhoneFormatCheckUtils.isPhoneLegal(phone)){
                    Toast.makeText(RegisterActivity.this,"手机号有误",Toast.LENGTH_SHORT).show();
                    return;
                }

                // While a countdown runs (mTimeCount 0 or more) repeat taps do nothing, so at most
                // one code request and one tick chain run at a time.
                if(mTimeCount>=0){
                    return;
                }
                // Setting the counter before the task starts closes the gate at once; the first
                // 1000 message then shows 60 and starts the one-second tick chain in handler.
                mTimeCount = 60;
                new SendCodeTask().execute(phone);
                Log.e("abc",phone);
                handler.sendEmptyMessage(1000);
                break;
        }
    }

    /**
     * Sends the SMS code request off the main thread with the phone as its only parameter and
     * keeps the loading dialog open while it runs.
     */
    class SendCodeTask extends AsyncTask<String,Integer,String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoadingDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            try{
                // Any exception becomes an empty string, the same value sendPhoneVerifyCode
                // returns on failure, so onPostExecute handles a single failure case.
                return sendPhoneVerifyCode(params[0]);
            }catch (Exception e){
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            hideLoadingDialog();
            Log.e("abc","send code   :"+s);
            // Success is recognised only when the reply contains this exact result and description
            // text. An empty reply resets mTimeCount to -1, so the next handler tick ends the
            // countdown and allows another try. A non-empty reply without that text shows nothing,
            // and the countdown runs on.
            if(!TextUtils.isEmpty(s)&&s.contains("result=0&description=发送短信成功")){
                Toast.makeText(RegisterActivity.this,"短信发送成功，注意查收",Toast.LENGTH_SHORT).show();
            }else if(TextUtils.isEmpty(s)){
                mTimeCount = -1;
                Toast.makeText(RegisterActivity.this,"短信发送失败，请重试",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 发送手机号验证码
     * @param phone 手机号
     */
    private String sendPhoneVerifyCode(String phone){

        // Calls the SendIdentifyCodeMsg operation with the phone as the body property and returns
        // the first property of the response body as text. It returns an empty string when there
        // is no response or an IOException or XmlPullParserException occurs. It does blocking
        // network I/O, so it is called from doInBackground.
        String webServiceUrl="http://service.example/COMMONSERVICE/COMMONSERVICES.ASMX?op=SendIdentifyCodeMsg";
        String namespace="http://tempuri.org/";
        String method = "SendIdentifyCodeMsg";

        String webServiceSoapAction = namespace+method;
        SoapObject request = new SoapObject(namespace,method);

        request.addProperty("phone",phone);

        // The SOAP header carries one Authentication element holding UserID, PassWord, TimeStamp
        // and Token children, added in that order.
        Element[] header = new Element[1];

        String userID = "admin";
        String passwd = "YOUR_SERVICE_PASSWORD";
        // Milliseconds since the epoch as text; the same value goes into TimeStamp and into the
        // Token hash, so both must come from this one reading.
        String timeStamp = ""+System.currentTimeMillis();

        header[0]=new Element().createElement(namespace,"Authentication");

        Element uid = new Element().createElement(namespace,"UserID");
        uid.addChild(Node.TEXT,userID);
        header[0].addChild(Node.ELEMENT,uid);

        Element p = new Element().createElement(namespace,"PassWord");
        p.addChild(Node.TEXT,passwd);
        header[0].addChild(Node.ELEMENT,p);

        Element tStamp = new Element().createElement(namespace,"TimeStamp");
        tStamp.addChild(Node.TEXT,timeStamp);
        header[0].addChild(Node.ELEMENT,tStamp);

        Element token = new Element().createElement(namespace,"Token");
        // Token is the MD5 of fixed text wrapped around the timestamp, so it changes with every
        // call.
        String md5 = UtilTool.MD5Encode("TOKEN_SALT_PREFIX"+timeStamp+"TOKEN_SALT_SUFFIX");
        token.addChild(Node.TEXT,md5);
        header[0].addChild(Node.ELEMENT,token);

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soapEnvelope.headerOut = header;
        soapEnvelope.bodyOut = request;
        // dotNet makes ksoap2 encode the body in the style that .NET ASMX services expect;
        // setOutputSoapObject sets bodyOut to the same request again.
        soapEnvelope.dotNet = true;
        soapEnvelope.setOutputSoapObject(request);

        String result = "";

        // The HTTP call times out after 30000 ms.
        HttpTransportSE transportSE = new HttpTransportSE(webServiceUrl,30000);

        try {
            transportSE.call(webServiceSoapAction, soapEnvelope);
            SoapObject soapResult = null;
            if (soapEnvelope.getResponse() != null) {
                // Only the first property of the response body is read and turned into text with
                // toString.
                soapResult = (SoapObject) soapEnvelope.bodyIn;
                result = soapResult.getProperty(0).toString();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Checks the entered code with the service off the main thread and forwards the raw reply to
     * handler as message 100 instead of handling it here.
     */
    class VerifyCodeTask extends AsyncTask<String,Integer,String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoadingDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            try{
                return checkPhoneVerifyCode(params[0],params[1]);
            }catch (Exception e){
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            // After onDestroy the reply is dropped without touching the dialog or handler.
            if(mDestroyed){
                return;
            }
            hideLoadingDialog();
            // The dialog is hidden here and shown again by handler only if the code is accepted,
            // while mPresenter.register runs.
            Message msg = handler.obtainMessage();
            msg.what = 100;
            msg.obj = s;
            handler.sendMessage(msg);
        }
    }

    /**
     * Created while the activity is built on the main thread, so it uses the main looper and its
     * messages can update views. Code 100 carries the reply from VerifyCodeTask, and 1000 is one
     * tick of the resend countdown.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==100){
                String result =(String) msg.obj;
                if(msg.obj!=null){
                    try {
                        // Registration goes ahead only when the reply is a JSON object whose "ret"
                        // equals "0". An empty or non-JSON reply, as produced on network failure,
                        // throws JSONException and shows the retry message. Any other ret value is
                        // treated as a wrong code.
                        JSONObject obj = new JSONObject((String) msg.obj);
                        String ret = obj.optString("ret");
                        if(!TextUtils.isEmpty(ret)&&ret.equals("0")){
                            String userName = etUsername.getText().toString();
                            String password = etPassword.getText().toString();
                            showLoadingDialog();
                            mPresenter.register(userName,password);
                        }else{
                            Toast.makeText(RegisterActivity.this,"验证码错误",Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(RegisterActivity.this,"验证失败，请重试",Toast.LENGTH_SHORT).show();
                    }

                }
            }else if(msg.what==1000){
                // Each tick shows the current count, lowers it and schedules the next tick one
                // second later. Starting from 60, the view shows 60 down to 0; the tick after 0
                // sees -1, restores the active background and original label, and schedules
                // nothing more. The resend view is therefore back about 61 seconds after the tap.
                if(mTimeCount>=0){
                    tvSend.setBackground(ContextCompat.getDrawable(RegisterActivity.this,R.drawable.btn_login_normal_bg));
                    String str = mTimeCount+" 秒重新发送";
                    tvSend.setText(str);
                    mTimeCount--;
                    handler.sendEmptyMessageDelayed(1000,1000);
                }else {
                    tvSend.setBackground(ContextCompat.getDrawable(RegisterActivity.this,R.drawable.btn_login_actived_bg));
                    tvSend.setText("获取验证码");
                }

            }

        }
    };

    /**
     * 验证手机验证码
     * @param phone 手机号
     * @param number 验证码
     */
    private String checkPhoneVerifyCode(String phone,String number){
        // Uses the same SOAP call pattern and authentication header as sendPhoneVerifyCode, but
        // calls ValidateIdentifyCode with phone and number properties. It returns the first
        // response property as text, or an empty string on no response or an IOException or
        // XmlPullParserException.
        String webServiceUrl="http://service.example/COMMONSERVICE/COMMONSERVICES.ASMX?op=ValidateIdentifyCode";
        String namespace="http://tempuri.org/";
        String method = "ValidateIdentifyCode";

        String webServiceSoapAction = namespace+method;
        SoapObject request = new SoapObject(namespace,method);

        request.addProperty("phone",phone);
        request.addProperty("number",number);

        Element[] header = new Element[1];

        String userID = "admin";
        String passwd = "YOUR_SERVICE_PASSWORD";
        String timeStamp = ""+System.currentTimeMillis();

        header[0]=new Element().createElement(namespace,"Authentication");

        Element uid = new Element().createElement(namespace,"UserID");
        uid.addChild(Node.TEXT,userID);
        header[0].addChild(Node.ELEMENT,uid);

        Element p = new Element().createElement(namespace,"PassWord");
        p.addChild(Node.TEXT,passwd);
        header[0].addChild(Node.ELEMENT,p);

        Element tStamp = new Element().createElement(namespace,"TimeStamp");
        tStamp.addChild(Node.TEXT,timeStamp);
        header[0].addChild(Node.ELEMENT,tStamp);

        Element token = new Element().createElement(namespace,"Token");
        String md5 = UtilTool.MD5Encode("TOKEN_SALT_PREFIX"+timeStamp+"TOKEN_SALT_SUFFIX");
        token.addChild(Node.TEXT,md5);
        header[0].addChild(Node.ELEMENT,token);

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soapEnvelope.headerOut = header;
        soapEnvelope.bodyOut = request;
        soapEnvelope.dotNet = true;
        soapEnvelope.setOutputSoapObject(request);


        String result = "";

        HttpTransportSE transportSE = new HttpTransportSE(webServiceUrl,30000);

        try {
            transportSE.call(webServiceSoapAction, soapEnvelope);
            SoapObject soapResult = null;
            if (soapEnvelope.getResponse() != null) {
                soapResult = (SoapObject) soapEnvelope.bodyIn;
                result = soapResult.getProperty(0).toString();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the flag and clearing every pending handler message stops the countdown chain
        // and drops any waiting verification result, so nothing runs against the finished
        // activity.
        mDestroyed = true;
        if(null != handler){
            handler.removeCallbacksAndMessages(null);
        }
    }
}
