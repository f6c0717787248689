/*
 * Shows one tab of the points screen as a paged list. Type 0 from the fragment arguments loads
 * point history and type 1 loads reward history, both into the datas list shown by
 * PointsSingleAdapter. initView sets up the list, requests page 1 and registers a load-more
 * listener that, half a second after the list asks for more, either requests the next page or ends
 * loading. The reply callbacks store the server's total page count, append new rows and refresh
 * the adapter, while showFaild steps index back after a failed next page.
 */
package torlaza.lulong.messenger.power.mvp.points;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.adapter.PointsSingleAdapter;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.base.BaseFragment;
import torlaza.lulong.messenger.power.bean.PointsAndRewoards;
import torlaza.lulong.messenger.power.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class PointsSingleFragment extends BaseFragment<PointsSinglePrenenter> implements PointsSingleContract.View {

    @BindView(R.id.home_article_recyclerview)
    RecyclerView mArticleRecyclerView;

    private PointsSingleAdapter adapter;
    private BaseActivity activity;

    /**
     * Page size sent with every request made here.
     */
    private int pageCount = 10;
    /**
     * Holds getTotalPageCount from the last successful reply, and is 1 before any reply; the
     * load-more check divides it by pageCount.
     */
    private int TOTAL_PAGE = 1;
    /**
     * 1-based number of the last page requested; raised just before a load-more request and
     * lowered again by showFaild.
     */
    private int index = 1;
    /**
     * Backing list shared with the adapter; rows are appended to it and it is not cleared anywhere
     * in this class.
     */
    List<PointsAndRewoards.DataBean.DataListBean> datas = new ArrayList<>();

    /**
     * The type stored in the arguments chooses which history this instance loads.
     */
    public static PointsSingleFragment newInstance(int type) {

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        PointsSingleFragment fragment = new PointsSingleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_single;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        initView();
    }

    private void initView() {

        // Cast to BaseActivity so the reply callbacks can hide the host's loading dialog through
        // it.
        activity = (BaseActivity) getSupportDelegate().getActivity();
        adapter = new PointsSingleAdapter(R.layout.points_recyclerview_item, datas);
        // The adapter shows this view while datas is empty.
        adapter.setEmptyView(LayoutInflater.from(_mActivity).inflate(R.layout.layout_empty, null, false));
        mArticleRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mArticleRecyclerView.addItemDecoration(new DividerItemDecoration(_mActivity, DividerItemDecoration.VERTICAL));
        mArticleRecyclerView.setAdapter(adapter);

        // Defaults to -1 when no type was given, which matches neither branch below, so no request
        // is made. Both values are final because the load-more listener captures them.
        final int type = getArguments().getInt("type", -1);
        final String token = PrefsUtils.getCfg(_mActivity, "token", "");

        if (type == 0) {
            mPresenter.getPointsHistory(token, index + "", pageCount + "");
        } else if (type == 1) {
            mPresenter.getRewoarHistory(token, index + "", pageCount + "");
        }
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // The check runs 500 ms after the request, so index and TOTAL_PAGE are read as
                // they stand when it fires.
                mArticleRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Integer division decides whether to go on. With TOTAL_PAGE 25 and
                        // pageCount 10 the limit is 2, so index 1 asks for page 2, index 2 asks
                        // for page 3, and index 3 ends loading. With TOTAL_PAGE 3 the limit is 0,
                        // so the first load-more ends at once.
                        if (index <= TOTAL_PAGE / pageCount) {
                            index++;

                            if (type == 0) {
                                mPresenter.getPointsHistory(token, index + "", pageCount + "");
                            } else if (type == 1) {
                                mPresenter.getRewoarHistory(token, index + "", pageCount + "");
                            }
                        } else {
                            // Tells the adapter there is nothing more to load, so it stops asking.
                            adapter.loadMoreEnd();
                        }
                    }
                }, 500);

            }
        }, mArticleRecyclerView);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new PointsSinglePrenenter(_mActivity);
    }

    @Override
    public void showPointsHistory(PointsAndRewoards rewoards) {
        // Load-more state and the host dialog are settled before the code check, so a reply with a
        // non-"0" code still stops both loading indicators.
        adapter.loadMoreComplete();
        activity.hideLoadingDialog();
        if (rewoards != null && "0".equals(rewoards.getCode())) {
            PointsAndRewoards.DataBean data = rewoards.getData();
            if (data != null) {
                // Overwritten on each accepted reply and read by the load-more check.
                TOTAL_PAGE = data.getTotalPageCount();
                List<PointsAndRewoards.DataBean.DataListBean> dataList = data.getDataList();
                if (dataList != null) {
                    // containsAll compares rows with their equals method. A page whose rows are
                    // all present already is not added again, while a page with only some rows
                    // present is appended whole.
                    if (!datas.containsAll(dataList)) {
                        datas.addAll(dataList);
                    }
                    // Refreshes even when the page was skipped, so the empty view and the list
                    // match datas.
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void showRewoarHistory(PointsAndRewoards rewoards) {
        // Handled exactly like showPointsHistory and appended to the same datas list.
        adapter.loadMoreComplete();
        activity.hideLoadingDialog();
        if (rewoards != null && "0".equals(rewoards.getCode())) {
            PointsAndRewoards.DataBean data = rewoards.getData();
            if (data != null) {
                TOTAL_PAGE = data.getTotalPageCount();
                List<PointsAndRewoards.DataBean.DataListBean> dataList = data.getDataList();
                if (dataList != null) {
                    if (!datas.containsAll(dataList)) {
                        datas.addAll(dataList);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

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
        // A next page that failed is asked for again at the next load-more.
        if (index > 1) {
            // Stepping back means the next load-more asks for the same page again: if page 3
            // fails, index drops to 2 and the retry raises it to 3. A failure on page 1 leaves
            // index and the adapter unchanged.
            index--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showNoNet() {

    }
}
