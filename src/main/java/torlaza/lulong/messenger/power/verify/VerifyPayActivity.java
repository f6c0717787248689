/*
 * Payment screen for one order. It reads the order number from the intent, fetches the price for
 * project "1", and shows it formatted. A tap on pay fetches the price again, requests WeChat
 * prepay parameters with that price and order number, then starts payment. The chain runs pay to
 * getWXMoney, then the presenter, then showMoney, which calls getWXParam when isPayClick is set,
 * then the presenter again, then showWXParam, which calls WX_Pay.pay. The isPayClick flag is what
 * links the price reply to the payment request.
 */
package torlaza.lulong.messenger.power.verify;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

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
import torlaza.lulong.messenger.power.util.PrefsUtils;
import torlaza.lulong.messenger.power.wxapi.NodeForWXPay;
import torlaza.lulong.messenger.power.wxapi.WX_Pay;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class VerifyPayActivity extends BaseActivity<VerifyPrenenter> implements VerifyContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.verify_pay_money_tv)
    TextView tvMoney;
    /**
     * Set by pay and cleared by showMoney. As a result, the price request sent on opening only
     * updates the display.
     */
    boolean isPayClick;

    /**
     * The raw price string from the server, which is later sent unchanged as Postage.
     */
    private String moneyData;
    private String orderno;
    @Override
    protected void initPresenter() {
        mPresenter = new VerifyPrenenter(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Null if the intent has no "orderno" extra. In that case a tap on pay only refreshes the
        // price.
        orderno = intent.getStringExtra("orderno");
        //请求金额
        getWXMoney("1");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.verify_pay_tv)
    public void pay(){
        //支付
        getWXMoney("1");
        // The flag is set after the request is issued, so the chain depends on showMoney running
        // after pay returns.
        isPayClick = true;
    }

    /**
     * 获取微信预支付参数
     * @param orderno 订单号
     */
    public void getWXParam(String postage,String orderno){
        Map<String,String> configMap = new HashMap<>();
        configMap.put("ProjectId","1");
        configMap.put("Postage",postage);
        configMap.put("OrderNo",orderno);
        // The order number is saved under "V-OrderNO" before the payment request is sent.
        PrefsUtils.saveCfg(this, "V-OrderNO", orderno);
        String data = NodeForWXPay.getRequestParams("WeChatPayment",configMap);
        // The reply arrives in showWXParam.
        mPresenter.getWXParam("WeChatPayment",data);
    }
    public void getWXMoney(String projectId){
        Map<String,String> configMap = new HashMap<>();
        configMap.put("ProjectId",projectId);
        String data = NodeForWXPay.getRequestParams("GetPaymentMoney",configMap);
        mPresenter.getMoney("GetPaymentMoney",data);
    }

    @Override
    public void showMoney(PayMoney data) {
        if (data != null){
            String code = data.getCode();
            // Any code other than "0" leaves the screen unchanged and also leaves isPayClick set.
            if (code.equals("0")){
                moneyData = data.getData();
                if (!TextUtils.isEmpty(moneyData)){
                    // For example, "12.5" is shown as "￥ 12.50". A non-numeric string makes
                    // parseDouble throw.
                    Double aDouble = Double.parseDouble(moneyData);
                    DecimalFormat decimalFormat=new DecimalFormat("0.00");
                    tvMoney.setText("￥ " + decimalFormat.format(aDouble));
                }
                // The flag is cleared even when orderno is empty, so each tap triggers at most one
                // payment request.
                if (isPayClick){
                    if (!TextUtils.isEmpty(orderno)){
                        getWXParam(moneyData,orderno);
                    }
                    isPayClick = false;
                }
            }
        }
    }

    @Override
    public void showWXParam(WXPayParam data) {
        if (data != null){
            String code = data.getCode();
            if (code.equals("0")){
                //请求微信预支付参数成功,开始微信支付
                String data1 = data.getData();
                // An empty data string means there are no prepay parameters, so payment is not
                // started.
                if (TextUtils.isEmpty(data1)){
                    return;
                }
                // Gson parses the JSON in data into WXPayParamData. Its fields are passed to
                // WX_Pay.pay in this order: appid, partnerid, prepayid, noncestr, timestamp,
                // package, sign.
                WXPayParamData dataBean = new Gson().fromJson(data1,WXPayParamData.class);
                if (dataBean != null){
                    WX_Pay wx_pay = new WX_Pay(this);
                    wx_pay.pay(dataBean.getAppid(),dataBean.getPartnerid(),dataBean.getPrepayid(),
                            dataBean.getNoncestr(),dataBean.getTimestamp(),dataBean.getPackageX(),dataBean.getSign());
                }
            }
        }
    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showFaild() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showNoNet() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_verify_pay;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void showCreateOrderResult(CreateOrder uploadData) {

    }

    @Override
    public void showVOrder(VOrder vOrderDetail) {

    }

    @Override
    public void showUploadImageResult(VUpload uploadData) {

    }

    @Override
    public void showAddRecordResult(AddVerifyRecord addVerifyRecord) {

    }

    @Override
    public void showRecordResult(VerifyRecord record) {

    }

    @Override
    public void showAddRecordResultEnd(AddVerifyRecord verifyRecord) {

    }

    @Override
    public void showOrderRecordResult(OrderRecord record) {

    }

    @Override
    public void showCancelOrder(CancelOrder record) {

    }
}
