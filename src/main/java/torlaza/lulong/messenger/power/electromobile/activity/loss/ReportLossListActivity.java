/*
 * Shows the current user's loss reports in a pull-to-refresh list. bindView requests the list
 * through LossPrenenter once when the screen opens and again on each pull, reading the user id and
 * token from preferences. showLossListResult stops the spinner, refills the shared list and
 * refreshes the adapter. Tapping a row opens LossDetailActivity with that record. The other view
 * callbacks are empty because this screen only issues the list request.
 */
package torlaza.lulong.messenger.power.electromobile.activity.loss;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.electromobile.adapter.LossRecordAdapter;
import torlaza.lulong.messenger.power.electromobile.bean.FilingInfo;
import torlaza.lulong.messenger.power.electromobile.bean.LossRecord;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleInfo;
import torlaza.lulong.messenger.power.electromobile.net.Node;
import torlaza.lulong.messenger.power.helper.CommItemDecoration;
import torlaza.lulong.messenger.power.util.PrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportLossListActivity extends BaseActivity<LossPrenenter> implements LossContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.loss_record_swip)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loss_record_recyclerview)
    RecyclerView lossRecyclerview;
    private LossRecordAdapter adapter;
    /**
     * List handed to the adapter; rows and item clicks both read it by position, and each response
     * clears and refills it in place.
     */
    List<LossRecord.DataBean> lossRecords=new ArrayList<>();
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener;

    @Override
    protected void initPresenter() {
        mPresenter=new LossPrenenter(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_report_loss_list;
    }

    @Override
    public void initData() {

    }

    /**
     * Builds the request from the stored "e-userID" and "userToken" preferences, each defaulting
     * to an empty string when absent, and uses the same method name for the request body and for
     * the service call.
     */
    private void getLossRecord(){
        Map<String, String> map = new HashMap<>();
        map.put("UserId", PrefsUtils.getCfg(this, "e-userID",""));
        String requestParams = Node.getRequestParams("GetReportLossList", map, PrefsUtils.getCfg(this, "userToken", ""));
        mPresenter.getLossRecord("GetReportLossList",requestParams);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        getLossRecord();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lossRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LossRecordAdapter(this, R.layout.loss_recyclerview_item, lossRecords);
        // BaseQuickAdapter shows this layout while the list has no rows, which includes after a
        // null or non-zero-code response.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty,null));
        CommItemDecoration itemDecoration=CommItemDecoration.createVertical(this, Color.parseColor("#f1f1f1"),20);
        lossRecyclerview.addItemDecoration(itemDecoration);
        lossRecyclerview.setAdapter(adapter);
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.YELLOW,Color.BLUE);
        // A pull repeats exactly the request made when the screen opened.
        onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getLossRecord();
            }
        };
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(ReportLossListActivity.this,LossDetailActivity.class);
                // The whole row object is passed under the "data" extra, so the detail screen
                // receives the record at the tapped position.
                intent.putExtra("data",lossRecords.get(position));
                startActivity(intent);
            }
        });

    }

    @Override
    public void showReportResult(FilingInfo info) {

    }

    @Override
    public void showVehicleListResult(VehicleInfo info) {

    }

    @Override
    public void showLossListResult(LossRecord info) {
        // The spinner is stopped first, so it stops whatever the outcome.
        swipeRefreshLayout.setRefreshing(false);
        // The list is emptied before the response is checked, so a null response or a non-zero
        // code leaves the screen empty rather than showing stale rows.
        lossRecords.clear();
        if (info!=null){//防空报错
            if (info.getCode()==0){
                List<LossRecord.DataBean> data=info.getData();
                // The list was just cleared, so containsAll is true only when data is empty. For
                // example, 3 returned records are added, and 0 returned records add nothing.
                if (data==null || lossRecords.containsAll(data)){
                    //已包含，无新内容
                }else {
                    lossRecords.addAll(data);
                }
            }
        }
        // Runs in every case so the adapter redraws after the clear.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showNoNet() {

    }

    @Override
    public void showFaild() {

    }

    @Override
    public void onRetry() {

    }
}
