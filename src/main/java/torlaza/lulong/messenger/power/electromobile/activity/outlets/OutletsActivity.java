/*
 * Lists outlets in a pull-to-refresh RecyclerView. On bind, and again on each swipe refresh,
 * getOutlets asks for page 1 with size 10, no keywords and type 0. It packs those values into a
 * request string and passes it to OutletsPresenter. The presenter calls back
 * showOutletsListResult, which empties outletsList, stops the refresh spinner and refills the list
 * from a reply whose code is 0. outletsList is the list handed to OutletsAdapter, so it is changed
 * in place and the adapter is notified after each change.
 */
package torlaza.lulong.messenger.power.electromobile.activity.outlets;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.electromobile.adapter.OutletsAdapter;
import torlaza.lulong.messenger.power.electromobile.bean.OutletsList;
import torlaza.lulong.messenger.power.electromobile.net.Node;
import torlaza.lulong.messenger.power.helper.CommItemDecoration;
import torlaza.lulong.messenger.power.util.PrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OutletsActivity extends BaseActivity<OutletsPresenter> implements OutletsContract.View {

    @BindView(R.id.outlets_list_recycclerview)
    RecyclerView outletsRecyclerview;
    @BindView(R.id.outlets_list_swip)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private OutletsAdapter adapter;
    /**
     * Passed to the adapter's constructor, so it is cleared and refilled in place rather than
     * reassigned.
     */
    List<OutletsList.DataBean.DataListBean> outletsList = new ArrayList<>();

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener;

    @Override
    public int getContentLayout() {
        return R.layout.electro_activity_outlets;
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
    public void initData() {

    }

    @Override
    protected void initPresenter() {
        mPresenter = new OutletsPresenter(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        outletsRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OutletsAdapter(this, R.layout.outlets_recyclerview_item, outletsList);
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty, null));
        outletsRecyclerview.addItemDecoration(CommItemDecoration.createVertical(this, Color.parseColor("#f2f2f2"), 15));
        outletsRecyclerview.setAdapter(adapter);

        // The first load is sent only after the layout manager, decoration and adapter are
        // attached, so a reply always has a list and adapter to fill.
        getOutlets("1", "10", "", 0);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        /*
        设置刷新时动画的颜色，可以设置4个
         */
        swipeRefreshLayout.setColorSchemeColors(Color.RED,Color.GREEN,Color.YELLOW,Color.BLUE);
        onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Emptying first removes the old rows while the new request is in flight; the
                // reply handler clears again before filling.
                outletsList.clear();
                adapter.notifyDataSetChanged();
                getOutlets("1","10","",0);
            }
        };
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
    }


    public void getOutlets(String pageIndex, String pageSize, String keyWords, int type) {
        // With the arguments used in this class, Gson writes an object holding PageIndex "1",
        // PageSize "10", KeyWords "" and Type 0. The page values stay quoted strings, while Type
        // is written as a number. Key order follows the HashMap.
        Map<String, Object> param = new HashMap<>();
        param.put("PageIndex", pageIndex);
        param.put("PageSize", pageSize);
        param.put("KeyWords", keyWords);
        param.put("Type", type);
        String data = new Gson().toJson(param);
        Map<String, String> map = new HashMap<>();
        map.put("Data", data);
        // The JSON travels as the single Data entry, wrapped by Node.getRequestParams together
        // with the method name and the saved userToken preference, which falls back to the empty
        // default when none is stored.
        String params = Node.getRequestParams("GetDepList", map, PrefsUtils.getCfg(this, "userToken", ""));
        mPresenter.getOutletsList("GetDepList", params);
    }

    @Override
    public void showOutletsListResult(OutletsList outletsListBean) {
        // The spinner is stopped and the old rows are dropped before any check, so a null or
        // non-zero reply leaves an empty list instead of stale rows.
        outletsList.clear();
        adapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(false);

        if (outletsListBean!=null&&outletsListBean.getCode()==0){
            OutletsList.DataBean dataBean=outletsListBean.getData();
            if (dataBean!=null){
                List<OutletsList.DataBean.DataListBean> list =dataBean.getDataList();

                // outletsList was just cleared, so this check passes for any non-empty list, and
                // every successful reply replaces the whole list.
                if (!outletsList.containsAll(list)) {
                    outletsList.addAll(list);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }
}
