/*
 * Shows a paged, scrolling list of news for the type passed in the fragment's arguments. bindView
 * builds the list and its adapter, requests page 1 through SinglePrenenter when a token is saved
 * and the type is "0", "1" or "2", and sets up delayed load-more for later pages.
 * showNewsListResult appends each page to datas, the list the adapter shares, and refreshes it.
 * showFaild steps the page counter back after a failed next page. Tapping a row with a web address
 * opens DetailActivity. Unlike the mission list, this screen shows no loading dialog.
 */
package torlaza.lulong.messenger.power.mvp.single;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.adapter.SingleAdapter;
import torlaza.lulong.messenger.power.base.BaseFragment;
import torlaza.lulong.messenger.power.bean.Mission;
import torlaza.lulong.messenger.power.bean.MultipleItem;
import torlaza.lulong.messenger.power.bean.News;
import torlaza.lulong.messenger.power.mvp.detail.DetailActivity;
import torlaza.lulong.messenger.power.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class SingleFragment extends BaseFragment<SinglePrenenter> implements SingleContract.View {

    private SingleAdapter adapter;
    @BindView(R.id.home_article_recyclerview)
    RecyclerView mArticleRecyclerView;
    /**
     * Page number of the next request, starting at 1. Load-more raises it before asking, and
     * showFaild lowers it again.
     */
    private int index=1;
    private int pageSize=10;
    /**
     * Milliseconds load-more waits before deciding whether to request.
     */
    private long delayMillis=500;
    /**
     * Starts at 1 and is replaced by totalPageCount from every successful news response.
     */
    private int TOTAL_PAGE=1;

    //初始化数据源
    List<MultipleItem> datas = new ArrayList<>();

    /**
     * The type stored here is read back by initView and sent with every news request.
     */
    public static SingleFragment newInstance(String type) {
        SingleFragment fragment = new SingleFragment();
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

        // The adapter is created in initView, so this order is needed before initEvent can attach
        // the click listener.
        initView();
        initEvent();
    }

    private void initEvent() {
        //条目点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Position i indexes datas, the list the adapter draws from. Rows with an empty
                // web address ignore taps.
                if(datas.size()>0) {
                    if (!TextUtils.isEmpty(datas.get(i).getH5Url())) {
                        Intent intent = new Intent(_mActivity, DetailActivity.class);
                        intent.putExtra("url", datas.get(i).getH5Url());
                        intent.putExtra("ID", datas.get(i).getID());
                        // Type 0 marks the detail page as news, where the mission list sends 1.
                        intent.putExtra("type", 0);
                        startActivity(intent);
                    }
                }
            }
        });

    }

    private void initView() {
        // Sharing datas with the adapter means appending to it and calling notifyDataSetChanged is
        // enough to show new rows.
        adapter = new SingleAdapter(_mActivity, datas);
        mArticleRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mArticleRecyclerView.addItemDecoration(new DividerItemDecoration(_mActivity, DividerItemDecoration.VERTICAL));
        // Shown whenever datas holds no rows.
        adapter.setEmptyView(LayoutInflater.from(_mActivity).inflate(R.layout.layout_empty,null,false));
        mArticleRecyclerView.setAdapter(adapter);

        final String type = getArguments().getString("type");
        final String token = PrefsUtils.getCfg(_mActivity, "token", "");
        // With no type or no saved token, nothing is requested and the empty view stays up.
        if (!TextUtils.isEmpty(type)&&!TextUtils.isEmpty(token)){
            // Only types "0", "1" and "2" send a request, and all three make the same call with
            // the type passed through. Any other type leaves the list empty.
            if ("0".equals(type)){
                mPresenter.getNewsList(token,type,index+"",pageSize+"");
            } else if ("1".equals(type)) {
                mPresenter.getNewsList(token,type,index+"",pageSize+"");
            } else if ("2".equals(type)) {
                mPresenter.getNewsList(token,type,index+"",pageSize+"");
            }
        }

        //加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mArticleRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The bound is TOTAL_PAGE divided by pageSize in integer division. For
                        // example, a TOTAL_PAGE of 20 gives 2, so pages 2 and 3 are requested
                        // before loadMoreEnd. The starting value of 1 gives 0, so load-more ends
                        // at once.
                        if(index<=TOTAL_PAGE/pageSize){
                            index++;
                            // Load-more uses the same three-type check as the first page.
                            if ("0".equals(type)){
                                mPresenter.getNewsList(token,type,index+"",pageSize+"");
                            } else if ("1".equals(type)) {
                                mPresenter.getNewsList(token,type,index+"",pageSize+"");
                            } else if ("2".equals(type)) {
                                mPresenter.getNewsList(token,type,index+"",pageSize+"");
                            }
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
        // The spinner is stopped first, so it ends even for a null result or a code other than
        // "0".
        adapter.loadMoreComplete();
        if(result!=null) {
            if ("0".equals(result.getCode())) {//请求成功
                News.DataBean data = result.getData();
                if (data != null) {
                    TOTAL_PAGE=data.getTotalPageCount();
                    List<News.DataBean.DataListBean> list = data.getDataList();
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            // A cover that is empty or the literal text null, in any case, makes a
                            // type 1 row without a picture. Other covers make type 2 rows.
                            if (TextUtils.isEmpty(list.get(i).getCoverPicture()) || list.get(i).getCoverPicture().equalsIgnoreCase("null")) {//没图片类型
                                // The news ID is turned into a String with +"" to fit
                                // MultipleItem. No start or end time is passed, unlike mission
                                // rows.
                                datas.add(new MultipleItem(1,list.get(i).getID()+"",list.get(i).getCoverPicture(),list.get(i).getTitle(),list.get(i).getTip(),list.get(i).getAuthor(),list.get(i).getAddTime(),list.get(i).getH5Url()));
                            } else { //有图片类型
                                datas.add(new MultipleItem(2,list.get(i).getID()+"", list.get(i).getCoverPicture(),list.get(i).getTitle(),list.get(i).getTip(),list.get(i).getAuthor(),list.get(i).getAddTime(),list.get(i).getH5Url()));
                            }

                        }
                        // datas is never cleared here, so every page is added after the earlier
                        // ones.
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void showMissionListResult(Mission result) {

    }
}
