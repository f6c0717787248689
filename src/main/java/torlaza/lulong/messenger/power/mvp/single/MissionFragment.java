/*
 * Shows a paged, scrolling list of missions for the type passed in the fragment's arguments.
 * bindView builds the list and its adapter, asks SinglePrenenter for page 1 when a token is saved,
 * and sets up load-more, which asks for the next page after a short delay. Each result comes back
 * through showMissionListResult, which appends rows to datas, the same list the adapter holds, and
 * refreshes the list. showFaild steps the page counter back after a failed next page. Tapping a
 * row that has a web address opens DetailActivity for that row.
 */
package torlaza.lulong.messenger.power.mvp.single;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.adapter.SingleAdapter;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.base.BaseFragment;
import torlaza.lulong.messenger.power.bean.Mission;
import torlaza.lulong.messenger.power.bean.MultipleItem;
import torlaza.lulong.messenger.power.bean.News;
import torlaza.lulong.messenger.power.mvp.detail.DetailActivity;
import torlaza.lulong.messenger.power.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class MissionFragment extends BaseFragment<SinglePrenenter> implements SingleContract.View {

    private SingleAdapter adapter;
    @BindView(R.id.home_article_recyclerview)
    RecyclerView mArticleRecyclerView;
    /**
     * Page number sent with the next request, starting at 1. It rises by one before each load-more
     * request and falls back in showFaild.
     */
    private int index=1;
    private int pageSize=10;
    private BaseActivity activity;
    /**
     * Wait in milliseconds between a load-more trigger and the request it sends.
     */
    private long delayMillis=500;
    /**
     * Starts at 1 and is replaced by totalPageCount from each successful response. Load-more
     * compares index with this value divided by pageSize.
     */
    private int TOTAL_PAGE=1;

    //初始化数据源
    List<MultipleItem> datas = new ArrayList<>();

    /**
     * The type is kept in the arguments, and initView reads it back from there to build every
     * request.
     */
    public static MissionFragment newInstance(String type) {
        MissionFragment fragment = new MissionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
    //获得布局，默认Fragment的布局一样，用同一个
    @Override
    public int getContentLayout() {
        return R.layout.fragment_single;
    }

    @Override
    public void bindView(View view, Bundle bundle) {

        // Must be set before initView, which shows the loading dialog through this activity.
        activity=(BaseActivity)getSupportDelegate().getActivity();
        // initView creates the adapter, so it has to run before initEvent registers the click
        // listener on it.
        initView();
        initEvent();
    }

    private void initEvent() {
        //条目点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Position i indexes datas directly because the adapter renders that same list. A
                // row with an empty web address does nothing when tapped.
                if(datas.size()>0) {
                    if (!TextUtils.isEmpty(datas.get(i).getH5Url())) {
                        Intent intent = new Intent(_mActivity, DetailActivity.class);
                        intent.putExtra("ID", datas.get(i).getID());
                        // Type 1 marks the detail page as a mission; the news list sends 0 here.
                        intent.putExtra("type", 1);
                        intent.putExtra("url", datas.get(i).getH5Url());
                        startActivity(intent);
                    }
                }
            }
        });

    }

    private void initView() {
        // Asks the list's parent views not to intercept touch events.
        mArticleRecyclerView.requestDisallowInterceptTouchEvent(true);
        // The adapter is given datas itself, so rows appended to datas later appear after
        // notifyDataSetChanged.
        adapter = new SingleAdapter(_mActivity, datas);
        mArticleRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mArticleRecyclerView.addItemDecoration(new DividerItemDecoration(_mActivity, DividerItemDecoration.VERTICAL));
        adapter.setEmptyView(LayoutInflater.from(_mActivity).inflate(R.layout.layout_empty,null,false));
        mArticleRecyclerView.setAdapter(adapter);

        final String type = getArguments().getString("type");
        final String token = PrefsUtils.getCfg(_mActivity, "token", "");
        // Without both a type and a saved token, no first page is requested, no dialog is shown,
        // and the list keeps its empty view.
        if (!TextUtils.isEmpty(type)&&!TextUtils.isEmpty(token)){
            activity.showLoadingDialog();
            mPresenter.getMissionList(token,type,index+"",pageSize+"");
        }

        //加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mArticleRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This uses integer division. With TOTAL_PAGE 35 and pageSize 10 the bound
                        // is 3, so pages 2, 3 and 4 are requested and the next trigger calls
                        // loadMoreEnd. With the starting TOTAL_PAGE of 1 the bound is 0, so the
                        // first trigger ends loading.
                        if(index<=TOTAL_PAGE/pageSize){
                            index++;
                            mPresenter.getMissionList(token,type,index+"",pageSize+"");
                        }else{

                            adapter.loadMoreEnd();

                        }
                    }
                },delayMillis);
            }
        },mArticleRecyclerView);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initPresenter() {
        mPresenter = new SinglePrenenter(_mActivity);
    }


    @Override
    public void showSuccess() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showFaild() {
        // A next page that failed is asked for again at the next load-more.
        if (index > 1) {
            index--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showNoNet() {

    }
    //新闻的成功回调
    @Override
    public void showNewsListResult(News result) {

    }
    //活动的成功回调
    @Override
    public void showMissionListResult(Mission result) {
        // The dialog and the load-more spinner are cleared first, so both close even when the
        // result is null or its code is not "0".
        activity.hideLoadingDialog();
        adapter.loadMoreComplete();
        if(result!=null) {
            if (result.getData() != null && result.getData().getDataList() != null) {
                Log.e("abc", result.getCode()+result.getData().getDataList().size());
            }
            if ("0".equals(result.getCode())) {//请求成功
                Mission.DataBean data = result.getData();
                if (data != null) {
                    // Each page's total overwrites the last one, so the load-more bound follows
                    // the newest response.
                    TOTAL_PAGE=data.getTotalPageCount();
                    List<Mission.DataBean.DataListBean> list = data.getDataList();
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            // A cover that is empty, or the text null in any letter case, gives a
                            // type 1 row with no picture. Any other cover gives a type 2 row. Both
                            // row types carry the start and end times.
                            if (TextUtils.isEmpty(list.get(i).getCoverPicture()) || list.get(i).getCoverPicture().equalsIgnoreCase("null")) {//没图片类型
                                datas.add(new MultipleItem(1, list.get(i).getID(),  list.get(i).getCoverPicture(),  list.get(i).getTitle(),  list.get(i).getTip(),  list.get(i).getAuthor(),  list.get(i).getAddTime(),  list.get(i).getH5Url(), list.get(i).getStartTime(), list.get(i).getEndTime()));
                            } else { //有图片类型
                                datas.add(new MultipleItem(2, list.get(i).getID(),  list.get(i).getCoverPicture(),  list.get(i).getTitle(),  list.get(i).getTip(),  list.get(i).getAuthor(),  list.get(i).getAddTime(),  list.get(i).getH5Url(), list.get(i).getStartTime(), list.get(i).getEndTime()));
                            }

                        }
                        // Rows are only appended and never cleared, so each page adds to the ones
                        // already shown.
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
