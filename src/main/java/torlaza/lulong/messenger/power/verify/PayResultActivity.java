/*
 * Shows the outcome of paying for a verification order and drives the steps that follow. bindView
 * reads the "state" extra to choose success or failure visuals, then loads the order stored under
 * "V-OrderNO" through the presenter, and showVOrder enables the right button. After success, that
 * button opens a verification record, and showAddRecordResult downloads the stored photo and runs
 * the ID check. setResultInfo then parses the reply, prepares the dialog in builder and closes the
 * record, and showAddRecordResultEnd shows the dialog. After failure, the button chains showMoney,
 * getWXParam and showWXParam into WX_Pay.
 */
package torlaza.lulong.messenger.power.verify;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvetia.comm.net.FOSResponseListener;
import com.elvetia.comm.util.FOSAWLogger;
import com.elvetia.id_check.FOSIDCheckUtil;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.bean.AddVerifyRecord;
import torlaza.lulong.messenger.power.bean.CancelOrder;
import torlaza.lulong.messenger.power.bean.CreateOrder;
import torlaza.lulong.messenger.power.bean.OrderRecord;
import torlaza.lulong.messenger.power.bean.PayMoney;
import torlaza.lulong.messenger.power.bean.VOrder;
import torlaza.lulong.messenger.power.bean.VUpload;
import torlaza.lulong.messenger.power.bean.VerifyRecord;
import torlaza.lulong.messenger.power.bean.WXPayParam;
import torlaza.lulong.messenger.power.bean.WXPayParamData;
import torlaza.lulong.messenger.power.net.ServerSetting;
import torlaza.lulong.messenger.power.util.PrefsUtils;
import torlaza.lulong.messenger.power.util.ViewUtil;
import torlaza.lulong.messenger.power.wxapi.NodeForWXPay;
import torlaza.lulong.messenger.power.wxapi.WX_Pay;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付结果页面
 */

public class PayResultActivity extends BaseActivity<VerifyPrenenter> implements VerifyContract.View {
    /**
     * Order details returned by GetOrder; this stays null until showVOrder gets code "0", and
     * showAddRecordResult reads the holder name, card id and file name from it.
     */
    private VOrder.DataBean dataBean;
    /**
     * Read once in bindView and defaulting to 0 when the extra is absent, it decides both the
     * button labels and what right() does.
     */
    private int state; // 0 支付成功  非0 支付失败
    @BindView(R.id.result_order_no_tv)
    TextView tvOrderNO;
    @BindView(R.id.result_order_time_tv)
    TextView tvOrderTime;
    @BindView(R.id.result_order_money_tv)
    TextView tvMoney;
    @BindView(R.id.result_state_pic_iv)
    ImageView ivState;
    @BindView(R.id.left_btn)
    TextView btnLeft;
    @BindView(R.id.right_btn)
    TextView btnRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Built on the UI thread in setResultInfo but shown only later by showAddRecordResultEnd,
     * after the end record is confirmed; if it is still null then, no dialog appears.
     */
    private AlertDialog.Builder builder;
    /**
     * The certificate name and password go into the FOSIDCheckUtil.idCheck3 map in verify,
     * together with the member and terminal ids below.
     */
    private static final String CER_NAME = "elvetia_pri.pfx";
    private static final String CER_PASSWORD = "YOUR_CER_PASSWORD";
    private static final String INDUSTRY_TYPE_A1 = "A1";
    private static final String MEMBER_ID = "YOUR_MEMBER_ID";
    private static final String TERMINAL_ID = "YOUR_TERMINAL_ID";

    @Override
    protected void initPresenter() {
        // The presenter reports back to this activity through the VerifyContract.View methods
        // below.
        mPresenter = new VerifyPrenenter(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The button stays unclickable until showVOrder gets a successful order, so neither a
        // check nor a payment retry can start before the order is loaded.
        btnRight.setClickable(false);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra defaults to 0, so an intent without "state" shows the success
            // layout.
            state = intent.getIntExtra("state", 0);
            if (state == 0) {
                ivState.setImageResource(R.drawable.v_pay_success);
                btnLeft.setText("暂不比对");
                btnRight.setText("开始比对");
            } else {
                ivState.setImageResource(R.drawable.v_pay_failed);
                btnLeft.setText("确认");
                btnRight.setText("重试");
            }
        }
        // With no stored order number, the empty default is still sent to GetOrder.
        String orderNo = PrefsUtils.getCfg(this, "V-OrderNO", "");
        getVOrder(orderNo);
        // Toolbar navigation, the left button and system back each open VerifyHomeActivity and
        // finish this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PayResultActivity.this, VerifyHomeActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Opens a verification record for the order through AddAuthenticationRecordStart; the reply
     * reaches showAddRecordResult, which starts the photo download and the check.
     */
    public void addVerifyRecordStart(String orderNo) {
        Map<String, String> params = new HashMap<>();
        params.put("Token", "YOUR_API_TOKEN");
        params.put("OrderNo", orderNo);
        String orderParams = NodeForWXPay.getRequestParams("AddAuthenticationRecordStart", params);
        mPresenter.addVerifyRecord("AddAuthenticationRecordStart", orderParams);
    }

    /**
     * The loading dialog shown here is hidden in showVOrder, which also enables the right button
     * on success.
     */
    public void getVOrder(String orderNo) {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("Token", "YOUR_API_TOKEN");
        params.put("OrderNo", orderNo);
        String orderParams = NodeForWXPay.getRequestParams("GetOrder", params);
        mPresenter.getVOrder("GetOrder", orderParams);
    }

    @OnClick(R.id.left_btn)
    public void left() {
        Intent intent = new Intent(PayResultActivity.this, VerifyHomeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * After success this starts verification for the stored order; after failure it retries
     * payment by fetching the amount for project "1", leading to showMoney, getWXParam and
     * showWXParam in turn.
     */
    @OnClick(R.id.right_btn)
    public void right() {
        if (state == 0) {
            String orderNo = PrefsUtils.getCfg(PayResultActivity.this, "V-OrderNO", "");
            addVerifyRecordStart(orderNo);
        } else {
            getWXMoney("1");
        }
    }

    /**
     * Requests payment parameters for project "1" with the given amount and order number; the
     * reply goes to showWXParam.
     */
    public void getWXParam(String Postage, String OrderNo) {
        Map<String, String> params = new HashMap<>();
        params.put("ProjectId", "1");
        params.put("Postage", Postage);
        params.put("OrderNo", OrderNo);
        String ordrtParams = NodeForWXPay.getRequestParams("WeChatPayment", params);
        mPresenter.getWXParam("WeChatPayment", ordrtParams);
    }

    /**
     * Asks for a project's payment amount; showMoney passes that amount on to getWXParam.
     */
    public void getWXMoney(String ProjectId) {
        Map<String, String> params = new HashMap<>();
        params.put("ProjectId", ProjectId);
        String ordrtParams = NodeForWXPay.getRequestParams("GetPaymentMoney", params);
        mPresenter.getMoney("GetPaymentMoney", ordrtParams);
    }

    @Override
    public void showAddRecordResult(AddVerifyRecord addVerifyRecord) {
        // Proceeds only on code "0"; a null record or another code does nothing and leaves the
        // screen as it is.
        if (addVerifyRecord != null && addVerifyRecord.getCode().equals("0")) {
            // The check also needs the loaded order; if dataBean is null, nothing happens.
            if (dataBean != null) {
                final String idHolder = dataBean.getAuthenticationUser();
                final String idCard = dataBean.getAuthenticationCardId();
                // The photo URL is a fixed base plus the order's file name, passed through
                // ServerSetting.apply.
                final String url  = ServerSetting.apply("http://203.0.113.10:82/file/Authen/"+dataBean.getAuthenticationFileName());

                Log.i("devtag","add record result "+url);

                // The image is fetched off the UI thread, while onPreExecute and onPostExecute run
                // on the UI thread, so the loading dialog and the verify call happen there.
                new AsyncTask<Void, Void, byte[]>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        showLoadingDialog();
                    }

                    @Override
                    protected void onPostExecute(byte[] bytes) {
                        super.onPostExecute(bytes);
                        hideLoadingDialog();
                        if (bytes != null) {
                            verify(idCard,idHolder,bytes);
                        } else {
                            Toast.makeText(PayResultActivity.this,"图片获取失败",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected byte[] doInBackground(Void... voids) {
                        try {
                            // Picasso's get() loads synchronously, which is why it sits in
                            // doInBackground; getBytesByBitmap then re-encodes the bitmap as JPEG
                            // bytes.
                            return StringUtils.getBytesByBitmap(Picasso.with(PayResultActivity.this).load(url).get());
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The toast is posted to the UI thread from here; returning null
                            // afterwards also makes onPostExecute show its image-failed toast.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(PayResultActivity.this, "后台图片解析失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        return null;
                    }
                }.execute();
            }
        }
    }

    /**
     * Reads a whole file into memory in 1024-byte chunks; it returns null if opening or reading
     * fails, and both streams are closed either way.
     */
    public byte[] getDataFromFile(String path) {
        FileInputStream is = null;
        ByteArrayOutputStream baos = null;
        try {
            is = new FileInputStream(path);
            byte[] buffer = new byte[1024];
            baos = new ByteArrayOutputStream();
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            return baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Runs FOSIDCheckUtil.idCheck3 with the card id, holder name and photo bytes; a non-empty
     * result string goes to setResultInfo.
     */
    private void verify(String idCard,String idHolder,byte[] photo) {
        showLoadingDialog();
        Map map = new HashMap<>();
        //接口配置信息
        map.put("member_id", MEMBER_ID);
        map.put("terminal_id", TERMINAL_ID);
        // The transaction id is the current time in milliseconds and trade_date is the local time
        // as yyyyMMddHHmmss, so two calls in the same millisecond share an id.
        map.put("trans_id", System.currentTimeMillis() + "");
        map.put("trade_date", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        //比对接口所需字段
        map.put("id_card", idCard);
        map.put("id_holder", idHolder);
        map.put("cer_name", CER_NAME);
        map.put("cer_password", CER_PASSWORD);
        // The photo is checked only after the map is filled; a null photo hides the dialog and
        // shows a toast, and no check runs.
        if (photo == null) {
            hideLoadingDialog();
            ViewUtil.showToastGravityCenter(PayResultActivity.this, getString(R.string.tips_image_collect), Toast.LENGTH_SHORT);
            return;
        }
        map.put("photo", photo);
        map.put("alivedet", false);
        map.put("pre_deal", true);

        FOSIDCheckUtil.idCheck3(this, map, new FOSResponseListener() {
            @Override
            public void getResult(final String s) {
                // An empty result is dropped, so the loading dialog stays open and no end record
                // is sent.
                if (!TextUtils.isEmpty(s)) {
                    Log.e("abc", "结果：" + s);
                    setResultInfo(s);
                }
            }
        });
    }

    /**
     * Maps the check reply to an end-record state. It gives "1" when success is true and data.code
     * is "0", "2" for any other code or when success is false, and "0" when the JSON cannot be
     * parsed. For example, {"success":true,"data":{"code":"0","desc":"…"}} gives "1" with desc as
     * the message. Each branch builds the dialog on the UI thread and, if an order number is
     * stored, calls addVerifyRecordEnd.
     */
    private void setResultInfo(final String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                boolean success = jsonObject.optBoolean("success");
                if (success) {
                    // optString yields the text of data whether it is a nested object or a JSON
                    // string; if data is missing, the empty text fails to parse and the catch
                    // branch reports state "0".
                    String data = jsonObject.optString("data");
                    JSONObject jsonObject1 = new JSONObject(data);
                    final String code = jsonObject1.optString("code");
                    final String desc = jsonObject1.optString("desc");
                    if (("0").equals(code)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                builder = new AlertDialog.Builder(PayResultActivity.this);
                                builder.setTitle("比对结果");
                                builder.setCancelable(false);
                                builder.setMessage(desc);
                                // Without a stored order number no end record is sent, so
                                // showAddRecordResultEnd never runs and this dialog is never
                                // shown.
                                if(!TextUtils.isEmpty(PrefsUtils.getCfg(PayResultActivity.this, "V-OrderNO", ""))) {
                                    addVerifyRecordEnd(PrefsUtils.getCfg(PayResultActivity.this, "V-OrderNO", ""), desc, "1");
                                }
                            }
                        });
                        FOSAWLogger.d(desc);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                builder = new AlertDialog.Builder(PayResultActivity.this);
                                builder.setTitle("比对结果");
                                builder.setCancelable(false);
                                FOSAWLogger.d(desc);
                                builder.setMessage(desc);
                                if(!TextUtils.isEmpty(PrefsUtils.getCfg(PayResultActivity.this, "V-OrderNO", ""))) {
                                    addVerifyRecordEnd(PrefsUtils.getCfg(PayResultActivity.this, "V-OrderNO", ""), desc, "2");
                                }
                            }
                        });
                    }
                } else {
                    String errorMSG = jsonObject.optString("errorMsg");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            builder = new AlertDialog.Builder(PayResultActivity.this);
                            builder.setTitle("比对结果");
                            builder.setCancelable(false);
                            FOSAWLogger.d(errorMSG);
                            builder.setMessage("" + errorMSG);
                            if(!TextUtils.isEmpty(PrefsUtils.getCfg(PayResultActivity.this, "V-OrderNO", ""))) {
                                addVerifyRecordEnd(PrefsUtils.getCfg(PayResultActivity.this, "V-OrderNO", ""), errorMSG, "2");
                            }
                        }
                    });
                }
            } catch (final JSONException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FOSAWLogger.d(e.getMessage());
                        builder = new AlertDialog.Builder(PayResultActivity.this);
                        builder.setTitle("解析异常");
                        builder.setMessage(e.getMessage());
                        builder.setCancelable(false);
                        if(!TextUtils.isEmpty(PrefsUtils.getCfg(PayResultActivity.this, "V-OrderNO", ""))) {
                            addVerifyRecordEnd(PrefsUtils.getCfg(PayResultActivity.this, "V-OrderNO", ""), e.getMessage(), "0");
                        }
                    }
                });
            }
        }
    }

    /**
     * Sends AddAuthenticationRecordEnd with the order number, message and state; the reply goes to
     * showAddRecordResultEnd.
     */
    public void addVerifyRecordEnd(String orderNo,String msg,String state) {
        Map<String, String> params = new HashMap<>();
        params.put("Token", "YOUR_API_TOKEN");
        params.put("OrderNo", orderNo);
        params.put("Msg", msg);
        params.put("State", state);
        String orderParams = NodeForWXPay.getRequestParams("AddAuthenticationRecordEnd", params);
        mPresenter.addVerifyRecordEnd("AddAuthenticationRecordEnd", orderParams);
    }

    @Override
    public void showAddRecordResultEnd(AddVerifyRecord addVerifyRecord) {
        // The loading dialog is hidden only for a non-null reply, and the result dialog appears
        // only on code "0"; its OK button returns to VerifyHomeActivity.
        if (addVerifyRecord != null) {
            hideLoadingDialog();
            if (addVerifyRecord.getCode().equals("0")) {
                if (builder != null) {
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent i = new Intent(PayResultActivity.this, VerifyHomeActivity.class);
                            startActivity(i);
                            finish();
                        }
                    });
                    builder.create().show();
                }

            }
        }
    }

    @Override
    public void showRecordResult(VerifyRecord verifyRecord) {

    }

    /**
     * super runs first, but this still opens VerifyHomeActivity and finishes, so back always lands
     * on the home screen.
     */
    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        Intent intent = new Intent(this, VerifyHomeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void showUploadImageResult(VUpload vUpload) {

    }



    @Override
    public void showWXParam(WXPayParam wxPayParam) {
        // The payment data arrives as a JSON string inside the reply; Gson parses it into
        // WXPayParamData, whose fields go to WX_Pay.pay in the order shown.
        if (wxPayParam != null && wxPayParam.getCode().equals("0")) {
            String wxParam = wxPayParam.getData();
            if (!TextUtils.isEmpty(wxParam)) {
                WXPayParamData wxPayParamData = new Gson().fromJson(wxParam, WXPayParamData.class);
                if (wxPayParamData != null) {
                    new WX_Pay(this).pay(wxPayParamData.getAppid(), wxPayParamData.getPartnerid(), wxPayParamData.getPrepayid(), wxPayParamData.getNoncestr(),
                            wxPayParamData.getTimestamp(), wxPayParamData.getPackageX(), wxPayParamData.getSign());
                }
            }
        }
    }

    @Override
    public void showCreateOrderResult(CreateOrder createOrder) {

    }

    @Override
    public void showVOrder(VOrder vOrder) {
        hideLoadingDialog();
        // Only on code "0" is dataBean stored and the right button enabled; on any other reply the
        // button stays unclickable.
        if (vOrder != null && vOrder.getCode().equals("0")) {
            dataBean = vOrder.getData();
            if (dataBean != null) {
                tvOrderNO.setText(dataBean.getOrderNo());
                tvOrderTime.setText(dataBean.getOrderTime());
                // The amount is shown with a ￥ prefix, so "12.5" appears as "￥12.5".
                tvMoney.setText("￥" + dataBean.getMoney());
            }
            btnRight.setClickable(true);
            hideLoadingDialog();
        }
    }

    @Override
    public void showMoney(PayMoney payMoney) {
        if (payMoney != null && payMoney.getCode().equals("0")) {
            String money = payMoney.getData();
            // Both a non-empty amount and a stored order number are required; otherwise the retry
            // stops without any message.
            if (!TextUtils.isEmpty(money) && !TextUtils.isEmpty(PrefsUtils.getCfg(this, "V-OrderNO", ""))) {
                getWXParam(money, PrefsUtils.getCfg(this, "V-OrderNO", ""));
            }
        }
    }

    @Override
    public void showOrderRecordResult(OrderRecord orderRecord) {

    }

    @Override
    public void showCancelOrder(CancelOrder cancelOrder) {

    }

    /**
     * These BaseView callbacks do nothing here; this screen drives its loading state through
     * showLoadingDialog and hideLoadingDialog instead.
     */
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
    public int getContentLayout() {
        return R.layout.activity_pay_result;
    }



    @Override
    public void initData() {

    }

}
