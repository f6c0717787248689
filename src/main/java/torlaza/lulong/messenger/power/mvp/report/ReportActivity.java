/*
 * Shows the user's reports in a paged list split by five status tabs, and opens one report's page
 * when an item is tapped. Tab changes, pull-to-refresh and load-more each call the presenter's
 * getReportList with a page number, a page size and the selected tab position as flag; the
 * presenter answers through showReportResult or showFaild. The state these paths share is the data
 * list the adapter draws, the page counter index, the selected tab currentPos and the TOTAL_PAGE
 * figure from the last reply. Each fresh start clears data and resets index to 1 before asking for
 * page 1.
 */
package torlaza.lulong.messenger.power.mvp.report;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.adapter.ReportAdapter;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.bean.Report;
import torlaza.lulong.messenger.power.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity<ReportPrenenter> implements ReportContract.View {
    @BindView(R.id.report_tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.report_recyclerview)
    RecyclerView mReportRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.report_swip)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Tab labels in display order; a tab's position, 0 to 4, and not its label, is what gets sent
     * as the flag.
     */
    private String[] title = {"审核中", "已退回", "已采纳", "未采纳", "已奖励"};
    /**
     * Handed to the adapter at construction and afterwards only cleared or appended to in place,
     * with each change followed by notifyDataSetChanged.
     */
    List<Report.DataBean.DataListBean> data = new ArrayList<>();
    private int pageCount = 10;
    private ReportAdapter adapter;
    /**
     * Taken from totalPageCount of the latest successful reply, and 1 until one arrives.
     */
    private int TOTAL_PAGE = 1;
    /**
     * Page number last requested, counting from 1; raised before a next-page request and lowered
     * again in showFaild if that request fails.
     */
    private int index = 1;
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener;
    /**
     * Position of the selected tab; replies whose flag differs from it are dropped.
     */
    private int currentPos;

    @Override
    public int getContentLayout() {
        return R.layout.activity_report;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ReportPrenenter(this);
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        for (int i = 0; i < title.length; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setText(title[i]);
            mTabLayout.addTab(tab);
        }
        adapter = new ReportAdapter(this, R.layout.report_recyclerview_item, data);
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false));
        mReportRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mReportRecyclerView.setAdapter(adapter);
        // The token read once here is reused by every later request from the listeners below.
        String token = PrefsUtils.getCfg(this, "token", "");
        // The first load asks for page 1 of tab 0, which matches currentPos's default of 0, so its
        // reply is accepted.
        mPresenter.getReportList(token, "1", pageCount + "", "0");
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showLoadingDialog();
                data.clear();
                adapter.notifyDataSetChanged();
                index = 1;
                mPresenter.getReportList(token, "1", pageCount + "", tab.getPosition() + "");
                currentPos = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        swipeRefreshLayout.setColorSchemeColors(0xffff0000, 0xff00ff00, 0xffffff00, 0xff0000ff);
        onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads page 1 of the current tab; the spinner is stopped in showReportResult.
                data.clear();
                adapter.notifyDataSetChanged();
                index = 1;
                mPresenter.getReportList(token, "1", pageCount + "", currentPos + "");
            }
        };
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The 500 ms delayed check runs on the main thread through the RecyclerView's
                // handler.
                mReportRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Integer division: with TOTAL_PAGE 25 and pageCount 10 the bound is 2, so
                        // index goes from 1 to 2, then from 2 to 3, and at 3 loadMoreEnd stops
                        // further requests.
                        if (index <= TOTAL_PAGE / pageCount) {
                            index++;
                            mPresenter.getReportList(token, index + "", pageCount + "", currentPos + "");
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }, 500);
            }
        }, mReportRecyclerView);
        // Switches load-more off while the items do not fill the screen; the same check runs again
        // after each first page arrives.
        adapter.disableLoadMoreIfNotFullPage();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(ReportActivity.this, ReportDetailActivity.class);
                // The item's bean is passed whole and read back in ReportDetailActivity with
                // getSerializableExtra under the same key.
                intent.putExtra("data", data.get(i));
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {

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

    @Override
    public void onRetry() {

    }

    @Override
    public void showReportResult(Report report, String flag) {
        // A reply for a tab that is no longer shown is dropped; the shown tab's own request
        // answers for it.
        if (!flag.equals(currentPos + "")) {
            return;
        }
        // Runs before the null check, so the load-more footer leaves its loading state for every
        // reply that passes the flag check.
        adapter.loadMoreComplete();
        if (report != null) {
            hideLoadingDialog();
            swipeRefreshLayout.setRefreshing(false);
            // Only a code of "0" with data present updates the list; any other non-null reply only
            // stops the dialog and the spinner.
            if (report.getCode().equals("0") && report.getData() != null) {
                List<Report.DataBean.DataListBean> dataList = report.getData().getDataList();
                TOTAL_PAGE = report.getData().getTotalPageCount();
                // Items are appended only when at least one received item is not already in the
                // list, as compared by the bean's equals; an empty page counts as fully contained,
                // so nothing is added.
                if (!data.containsAll(dataList)) {
                    data.addAll(dataList);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        // Done only for page 1, so a short first page keeps load-more off.
                        if (index == 1) adapter.disableLoadMoreIfNotFullPage();
                    }
                }
            }
        }
    }
}
