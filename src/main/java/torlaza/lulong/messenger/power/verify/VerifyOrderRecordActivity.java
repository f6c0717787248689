/*
 * Lists the user's verification orders and sends a tapped order to the matching next screen.
 * bindView attaches VerifyOrderRecordAdapter to the shared data list, requests the list once, and
 * requests it again on each pull-to-refresh. Both requests go through getVerifyRecord, which
 * builds a GetOrderList request for VerifyPrenenter. The presenter's reply comes back in
 * showRecordResult, which refills data and refreshes the adapter. The item click handler reads
 * that same list by position, and the other VerifyContract.View callbacks do nothing here.
 */
package torlaza.lulong.messenger.power.verify;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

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
import torlaza.lulong.messenger.power.helper.CommItemDecoration;
import torlaza.lulong.messenger.power.util.PrefsUtils;
import torlaza.lulong.messenger.power.verify.adapter.VerifyOrderRecordAdapter;
import torlaza.lulong.messenger.power.wxapi.NodeForWXPay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VerifyOrderRecordActivity extends BaseActivity<VerifyPrenenter> implements VerifyContract.View {

    @BindView(R.id.order_record_recycclerview)
    RecyclerView reocrdRecyclerview;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.order_record_swip)
    SwipeRefreshLayout swipeRefreshLayout;
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener;
    private VerifyOrderRecordAdapter adapter;

    /**
     * The adapter and the click handler share this list. It is only cleared and refilled, never
     * reassigned, so the adapter always sees the current items.
     */
    List<VerifyRecord.DataBean> data = new ArrayList<>();

    @Override
    protected void initPresenter() {
        mPresenter = new VerifyPrenenter(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        adapter = new VerifyOrderRecordAdapter(this,R.layout.verify_record_recyclerview_item,data);
        // BaseQuickAdapter shows this empty view while data has no items, for example before the
        // first reply or when the server returns none.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false));
        // Adds vertical dividers coloured #f2f2f2, with 20 passed as the size.
        reocrdRecyclerview.addItemDecoration(CommItemDecoration.createVertical(this, Color.parseColor("#f2f2f2"), 20));
        reocrdRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        reocrdRecyclerview.setAdapter(adapter);
        //订单列表
        getVerifyRecord();
        // 设置下拉进度的颜色
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.YELLOW, Color.BLUE);
        //刷新数据
        onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getVerifyRecord();
            }
        };
        //为SwipeRefreshLayout设置监听事件
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Routing for a tapped order. isState 0 opens VerifyDetailIncompleteActivity with
                // state 0. Otherwise authenticationState decides: 9 opens the same screen with the
                // real isState, 1 and 2 open VerifyDetailActivity with that value as "a-state"
                // plus the whole record, and 0 shows a toast. Any other value does nothing. For
                // example, isState 1 with authenticationState 2 opens VerifyDetailActivity with
                // a-state 2.
                int isState = data.get(position).getIsState();
                int authenticationState = data.get(position).getAuthenticationState();
                //0为未支付
                if (isState == 0){//去支付
                    Intent intent = new Intent(VerifyOrderRecordActivity.this,VerifyDetailIncompleteActivity.class);
                    intent.putExtra("state",0);
                    intent.putExtra("orderno",data.get(position).getOrderNo());
                    startActivity(intent);
                }else {
                    if (authenticationState == 9){// 支付补充认证
                        Intent intent = new Intent(VerifyOrderRecordActivity.this,VerifyDetailIncompleteActivity.class);
                        intent.putExtra("state",isState);
                        intent.putExtra("orderno",data.get(position).getOrderNo());
                        startActivity(intent);

                    }else if (authenticationState == 1){//状态为1 认证通过
                        //认证详情
                        Intent intent = new Intent(VerifyOrderRecordActivity.this,VerifyDetailActivity.class);
                        intent.putExtra("a-state",1);
                        // putExtra accepts an object only if it is Serializable or Parcelable, so
                        // DataBean must stay one of these.
                        intent.putExtra("data",data.get(position));
                        startActivity(intent);
                    }else if (authenticationState == 2){//状态为2 打回，重新认证
                        //重新编辑
                        Intent intent = new Intent(VerifyOrderRecordActivity.this,VerifyDetailActivity.class);
                        intent.putExtra("a-state",2);
                        intent.putExtra("data",data.get(position));
                        startActivity(intent);
                    }else if (authenticationState == 0){//正在认证中
                        Toast.makeText(VerifyOrderRecordActivity.this,"该订单正在处理中，请稍候...",Toast.LENGTH_SHORT).show();
                    }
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
     * 获取订单记录
     */
    public void getVerifyRecord(){
        // The request carries a token and the user id. The id is read from the "userID" preference
        // with hyphens removed, so "ab-12-cd" is sent as "ab12cd", and a missing preference gives
        // "".
        Map<String,String> configMap = new HashMap<>();
        configMap.put("Token","YOUR_API_TOKEN");
        configMap.put("UserId",PrefsUtils.getCfg(this, "userID","").replace("-",""));
        String data = NodeForWXPay.getRequestParams("GetOrderList",configMap);
        // The same method name goes to the presenter along with the built parameter string. The
        // result arrives in showRecordResult.
        mPresenter.getVerifyRecord("GetOrderList",data);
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
        return R.layout.activity_verfy_order_record;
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
    public void showMoney(PayMoney data) {

    }

    @Override
    public void showRecordResult(VerifyRecord record) {
        // A null record changes nothing, and the refresh indicator is not stopped by this method
        // in that case.
        if (record != null){
            swipeRefreshLayout.setRefreshing(false);
            String code = record.getCode();
            // Only code "0" replaces the list. Any other code leaves the items already shown.
            if (code.equals("0")){
                data.clear();
                List<VerifyRecord.DataBean> dataBeans = record.getData();
                // After clear, containsAll is true only when dataBeans is empty. A non-empty reply
                // is therefore always added, and data ends up equal to the reply's items in order.
                boolean b = data.containsAll(dataBeans);
                if (!b){
                    data.addAll(dataBeans);
                }
                // A full redraw is needed because the whole list was replaced. If the list is now
                // empty, the adapter shows the empty view.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showWXParam(WXPayParam param) {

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
