/*
 * Shows one pending identity-verification order and takes it either to payment or to a photo
 * comparison. The launching Intent supplies the order number and a state: state 0 offers cancel
 * and pay, and any other value offers comparison. Each server request puts a token and the order
 * number in a map, turns the map into a request string through NodeForWXPay.getRequestParams, and
 * hands that string to the presenter; the reply arrives in one of the show* callbacks. Comparison
 * runs as a chain: a start record, a background download of the order's photo,
 * FOSIDCheckUtil.idCheck3, and then an end record. The result dialog prepared by setResultInfo is
 * shown only after that end record succeeds, and the order data from showVOrder and the dialog
 * builder are the state shared between these steps.
 */
package torlaza.lulong.messenger.power.verify;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvetia.comm.net.FOSResponseListener;
import com.elvetia.comm.util.FOSAWLogger;
import com.elvetia.id_check.FOSIDCheckUtil;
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
import torlaza.lulong.messenger.power.net.ServerSetting;
import torlaza.lulong.messenger.power.util.ViewUtil;
import torlaza.lulong.messenger.power.wxapi.NodeForWXPay;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyDetailIncompleteActivity extends BaseActivity<VerifyPrenenter> implements VerifyContract.View {

    /**
     * These values are passed into the comparison request built in verify.
     */
    private static final String MEMBER_ID = "YOUR_MEMBER_ID";
    private static final String TERMINAL_ID = "YOUR_TERMINAL_ID";
    private static final String CER_NAME = "elvetia_pri.pfx";
    private static final String CER_PASSWORD = "YOUR_CER_PASSWORD";
    private static final String INDUSTRY_TYPE_A1 = "A1";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.verify_detail_incomplete_name_tv)
    TextView tvName;
    @BindView(R.id.verify_detail_incomplete_idcard_tv)
    TextView tvIdCard;
    @BindView(R.id.verify_detail_incomplete_phone_tv)
    TextView tvPhone;
    @BindView(R.id.verify_detail_incomplete_pic_iv)
    ImageView ivAvator;
    @BindView(R.id.imcomplete_pay_and_verify)
    TextView tvPayAndVerify;
    @BindView(R.id.incomplete_cancel_order)
    TextView tvCancelOrder;
    /**
     * Filled only by showVOrder when the order reply has code "0"; showAddRecordResult reads the
     * card, user and photo file name from it and does nothing while it is null.
     */
    private VOrder.DataBean dataBean;
    private String orderno;
    /**
     * Read from the "state" extra and -1 when that extra is absent; only 0 is treated as the
     * unpaid case in bindView and verifyAndPay.
     */
    private int state;
    @Override
    public int getContentLayout() {
        return R.layout.activity_verify_detail2;
    }

    @Override
    protected void initPresenter() {
        mPresenter=new VerifyPrenenter(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View rootView, Bundle savedInstanceState) {
        Intent intent=getIntent();
        if(intent!=null){
            state=intent.getIntExtra("state",-1);
            orderno=intent.getStringExtra("orderno");

            // With 0 the cancel button shows and the main button reads as pay; with -1 or any
            // other value cancel is hidden and the same button starts the comparison.
            if(state==0){
                tvCancelOrder.setVisibility(View.VISIBLE);
                tvCancelOrder.setText("取消订单");
                tvPayAndVerify.setText("立即支付");
            }else{
                tvCancelOrder.setVisibility(View.GONE);
                tvPayAndVerify.setText("开始比对");
            }
        }
        // Requested on every bind; the reply fills the labels, the photo and dataBean in
        // showVOrder.
        getVOrder(orderno);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VerifyDetailIncompleteActivity.this.finish();
            }
        });
    }

    /**
     * Asks for confirmation first. The dialog is not cancelable, so it closes only through one of
     * its buttons, and only the positive button sends the request through the String overload
     * below.
     */
    @OnClick(R.id.incomplete_cancel_order)
    public void cancelOrder(){
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否取消订单?");
        builder.setCancelable(false);
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        cancelOrder(orderno);
                    }
                });

        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    /**
     * The result comes back through showVOrder; unlike cancelOrder and addVerifyRecordStart, no
     * loading dialog is opened for this request.
     */
    public void getVOrder(String orderNo ){
        Map<String, String> params = new HashMap<>();
        params.put("Token", "YOUR_API_TOKEN");
        params.put("OrderNo", orderNo);

        String urlWithSign = NodeForWXPay.getRequestParams("GetOrder", params);
        mPresenter.getVOrder("GetOrder",urlWithSign);
    }

    /**
     * The loading dialog opened here is closed in showCancelOrder, whatever code the reply
     * carries.
     */
    public void cancelOrder(String orderNo ){
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("Token", "YOUR_API_TOKEN");
        params.put("OrderNo", orderNo);

        String urlWithSign = NodeForWXPay.getRequestParams("CancelOrder", params);
        mPresenter.canelOrder("CancelOrder",urlWithSign);
    }
    /**
     * Sends a comparison outcome, with the dialog text as Msg. It is called only from
     * setResultInfo, and its reply lands in showAddRecordResultEnd.
     */
    public void addVerifyRecordEnd(String orderNo,String message,String state){
        Map<String, String> params = new HashMap<>();
        params.put("Token", "YOUR_API_TOKEN");
        params.put("OrderNo", orderNo);
        params.put("Msg", message);
        params.put("State",state);

        String urlWithSign = NodeForWXPay.getRequestParams("AddAuthenticationRecordEnd", params);
        mPresenter.addVerifyRecordEnd("AddAuthenticationRecordEnd",urlWithSign);
    }

    /**
     * One button serves both modes: an unpaid order (state 0) opens VerifyPayActivity with the
     * order number, and any other state starts the comparison chain.
     */
    @OnClick(R.id.imcomplete_pay_and_verify)
    public void verifyAndPay(){
        if(state==0){
            Intent intent=new Intent(this,VerifyPayActivity.class);
            intent.putExtra("orderno",orderno);
            this.startActivity(intent);
        }else{
            addVerifyRecordStart(orderno);
        }
    }
    /**
     * First link of the comparison chain; the reply reaches showAddRecordResult, which downloads
     * the photo and calls verify.
     */
    public void addVerifyRecordStart(String orderNo ){
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("Token", "YOUR_API_TOKEN");
        params.put("OrderNo", orderNo);

        String urlWithSign = NodeForWXPay.getRequestParams("AddAuthenticationRecordStart", params);
        mPresenter.addVerifyRecord("AddAuthenticationRecordStart",urlWithSign);
    }

    /**
     * setResultInfo writes this for each comparison result, and showAddRecordResultEnd reads it to
     * add the OK button and show the dialog; a newer result replaces a builder that has not yet
     * been shown.
     */
    private AlertDialog.Builder builder;
    /**
     * Builds the parameter map for FOSIDCheckUtil.idCheck3 and returns at once; the outcome
     * arrives in the listener, which passes the raw string to setResultInfo.
     */
    private void verify(String idCard, String idHolder, byte[] photo) {
        Map<String, Object> params = new HashMap<>();
        // trans_id is the current epoch time in milliseconds as decimal text; trade_date is the
        // local time as 14 digits: four for the year, then two each for month, day, hour, minute
        // and second.
        String tid = System.currentTimeMillis() + "";
        String tradedate = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        params.put("member_id", MEMBER_ID);
        params.put("terminal_id", TERMINAL_ID);
        params.put("cer_name", CER_NAME);
        params.put("cer_password", CER_PASSWORD);
        params.put("trans_id", tid);
        params.put("trade_date", tradedate);
        params.put("id_card", idCard);
        params.put("id_holder", idHolder);
        // A null photo ends the attempt before any request is made: the loading dialog closes, a
        // centered toast asks for an image, and no end record is sent.
        if (photo == null) {
            hideLoadingDialog();
            ViewUtil.showToastGravityCenter(this, getString(R.string.tips_image_collect), Toast.LENGTH_SHORT);
            return;
        }
        params.put("photo", photo);
        params.put("alivedet", false);
        params.put("pre_deal", true);
        FOSIDCheckUtil.idCheck3(VerifyDetailIncompleteActivity.this
                , params, new FOSResponseListener() {
                    @Override
                    public void getResult(final String result) {
                        //get check result
                        setResultInfo(result);
                    }
                });

    }

    /**
     * A null or empty result does nothing. Otherwise the outer "success" flag decides the branch,
     * and when it is true so does the "code" inside the nested "data" JSON. For example,
     * {"success":true,"data":"{\"code\":\"0\",\"desc\":\"…\"}"} sends state "1" with desc as the
     * message. A non-"0" code sends "2", success false sends "2" with errorMsg, and a parse error
     * sends "0".
     */
    private void setResultInfo(final String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject resultJson = new JSONObject(result);
                boolean isSuccess = resultJson.optBoolean("success");
                if (isSuccess) {// success parse data
                    String data = resultJson.optString("data");
                    // "data" holds JSON as a string, so it is parsed a second time; an empty or
                    // non-JSON value throws JSONException and lands in the catch branch.
                    JSONObject dataObj = new JSONObject(data);
                    final String code = dataObj.optString("code");
                    final String desc = dataObj.optString("desc");
                    if ("0".equals(code)) {
                        // The builder and the end-record request run on the main thread, whatever
                        // thread the listener calls back on. The dialog is only configured here;
                        // showAddRecordResultEnd shows it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                builder = new AlertDialog.Builder(VerifyDetailIncompleteActivity.this);
                                builder.setTitle("比对结果");
                                builder.setCancelable(false);
                                builder.setMessage(desc);

                                // Without an order number no end record is sent, so
                                // showAddRecordResultEnd is not reached for this result and the
                                // dialog is not shown.
                                if(!TextUtils.isEmpty(orderno)){
                                    // record state 1: matched
                                    addVerifyRecordEnd(orderno,desc,"1");
                                }
                            }
                        });
                        FOSAWLogger.d(desc);

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                builder = new AlertDialog.Builder(VerifyDetailIncompleteActivity.this);
                                builder.setTitle("比对结果");
                                builder.setCancelable(false);
                                FOSAWLogger.d(desc);
                                builder.setMessage(desc);

                                if(!TextUtils.isEmpty(orderno)){
                                    // record state 2: not matched
                                    addVerifyRecordEnd(orderno,desc,"2");
                                }
                            }
                        });
                    }
                } else {// faild
                    // optString gives an empty string, not null, when "errorMsg" is missing.
                    final String errorMSG = resultJson.optString("errorMsg");
                    final String errorMSG2=errorMSG;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            builder = new AlertDialog.Builder(VerifyDetailIncompleteActivity.this);
                            builder.setTitle("比对结果");
                            builder.setCancelable(false);
                            FOSAWLogger.d(errorMSG2);
                            builder.setMessage("" + errorMSG);
                            if(!TextUtils.isEmpty(orderno)){

                                addVerifyRecordEnd(orderno,errorMSG2,"2");
                            }
                        }
                    });
                }

            } catch (final JSONException e) {
                // Parse failures get their own dialog title and send state "0" as the outcome.
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FOSAWLogger.d(e.getMessage());
                        builder = new AlertDialog.Builder(VerifyDetailIncompleteActivity.this);
                        builder.setTitle("解析异常");
                        builder.setMessage(e.getMessage());
                        builder.setCancelable(false);
                        if(!TextUtils.isEmpty(orderno)){
                            // record state 0: other error
                            addVerifyRecordEnd(orderno,e.getMessage(),"0");
                        }
                    }
                });

            }
        }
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
    public void onRetry() {

    }

    @Override
    public void showRecordResult(VerifyRecord data) {

    }

    @Override
    public void showCreateOrderResult(CreateOrder order) {

    }

    @Override
    public void showOrderRecordResult(OrderRecord record) {

    }

    @Override
    public void showWXParam(WXPayParam param) {

    }

    @Override
    public void showMoney(PayMoney record) {

    }

    /**
     * Second link of the chain, which first closes the loading dialog from addVerifyRecordStart.
     * Code "0" with the order already loaded starts a task that downloads the order's photo and
     * passes the bytes to verify. A non-"0" code shows the server's message, and a null record or
     * a still-null dataBean stops here.
     */
    @Override
    public void showAddRecordResult(AddVerifyRecord record) {
        hideLoadingDialog();
        if(record!=null){
            if(record.getCode().equals("0")){
                if(dataBean!=null){

                    // Copied into final locals so the anonymous task can read them after this
                    // method returns.
                    final String user=dataBean.getAuthenticationUser();
                    final String cardId=dataBean.getAuthenticationCardId();
                    // Same photo URL as the one showVOrder displays, built from the order's file
                    // name and passed through ServerSetting.apply.
                    final String url=ServerSetting.apply("http://203.0.113.10:82/file/Authen/"+dataBean.getAuthenticationFileName());
                    AsyncTask<Void,Void,byte[]> task =new AsyncTask<Void,Void,byte[]>(){

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            showLoadingDialog();
                        }

                        // Runs on the main thread; null bytes end the attempt with a toast, and
                        // any other result goes to verify to start the comparison.
                        @Override
                        protected void onPostExecute(byte[] bytes) {
                            super.onPostExecute(bytes);
                            hideLoadingDialog();
                            if(bytes!=null){
                                verify(cardId,user,bytes);
                            }else{
                                Toast.makeText(VerifyDetailIncompleteActivity.this,"图片获取失败",Toast.LENGTH_SHORT).show();

                            }

                        }

                        @Override
                        protected byte[] doInBackground(Void... voids) {
                            try {
                                // Picasso's get() loads synchronously, which is why this runs in
                                // doInBackground rather than on the main thread. A failure here
                                // posts a toast and returns null.
                                Bitmap bitmap=Picasso.with(VerifyDetailIncompleteActivity.this).load(url).get();
                                byte[] temp=StringUtils.getBytesByBitmap(bitmap);
                                return temp;
                            } catch (Exception e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(VerifyDetailIncompleteActivity.this,"后台图片解析失败",Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                            return null;
                        }
                    };
                    task.execute();
                }

            }else{
                Toast.makeText(VerifyDetailIncompleteActivity.this,record.getMsg(),Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Reads a whole file into memory in 1024-byte chunks: a 2500-byte file takes reads of 1024,
     * 1024 and 452 bytes before -1 ends the loop. Any exception, including a missing file, is
     * printed and yields null, and both streams are closed in finally either way.
     */
    public byte[] getDataFromFile(String path){
        FileInputStream inputStream = null;
        ByteArrayOutputStream bos = null;
        try {
            inputStream = new FileInputStream(path);
            byte[] b = new byte[1024];
            int hasRead = -1;
            bos = new ByteArrayOutputStream();
            while ((hasRead = inputStream.read(b)) != -1) {
                bos.write(b, 0, hasRead);
            }
            byte[] data = bos.toByteArray();

            return data;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Only a reply with code "0" and non-null data replaces dataBean. The labels get fixed
     * prefixes, and the photo loads from the URL later used for comparison, with a placeholder
     * shown until it arrives.
     */
    @Override
    public void showVOrder(VOrder order) {
        if(order!=null){
            if(order.getCode().equals("0")) {
                dataBean=order.getData();
                if(dataBean!=null){

                    tvName.setText("姓名:"+dataBean.getAuthenticationUser());
                    tvIdCard.setText("身份证号:"+dataBean.getAuthenticationCardId());
                    tvPhone.setText("联系电话:"+dataBean.getAuthenticationPhone());
                    final String url=ServerSetting.apply("http://203.0.113.10:82/file/Authen/"+dataBean.getAuthenticationFileName());
                    Picasso.with(this)
                            .load(url)
                            .placeholder(R.drawable.v_place_holder)
                            .into(ivAvator);
                }
            }
        }
    }

    /**
     * A non-"0" reply only closes the loading dialog and leaves the screen as it is; on success,
     * the button of the non-cancelable dialog closes this activity.
     */
    @Override
    public void showCancelOrder(CancelOrder order) {
        hideLoadingDialog();
        if(order!=null){
            if(order.getCode().equals("0")){
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                builder.setMessage("订单已取消");
                builder.setCancelable(false);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        VerifyDetailIncompleteActivity.this.finish();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        }
    }

    /**
     * Last link of the chain. When the end record is accepted and setResultInfo has left a
     * builder, the result dialog gets its OK button and is shown; OK opens VerifyHomeActivity and
     * closes this screen. Any other reply only closes the loading dialog.
     */
    @Override
    public void showAddRecordResultEnd(AddVerifyRecord record) {
        hideLoadingDialog();
        if(record!=null){
            if(record.getCode().equals("0")){
                if(builder!=null){
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            VerifyDetailIncompleteActivity.this.startActivity(new Intent(VerifyDetailIncompleteActivity.this,VerifyHomeActivity.class));
                            VerifyDetailIncompleteActivity.this.finish();
                        }
                    });
                    builder.create().show();
                }
            }
        }
    }

    @Override
    public void showUploadImageResult(VUpload vUpload) {

    }

}
