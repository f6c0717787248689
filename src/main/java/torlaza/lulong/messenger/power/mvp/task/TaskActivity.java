/*
 * Shows missions in a paged list under two tabs, fetching pages through TaskPresenter and drawing
 * each reply in showMissionResult. The selected tab's position is sent as the request type and
 * kept in currentPos, and a reply whose type differs is dropped. Switching tab and pull-to-refresh
 * both empty datas, reset index to 1 and fetch page one. Load-more raises index and fetches the
 * next page, and showFaild lowers it again when that fetch fails.
 */
package torlaza.lulong.messenger.power.mvp.task;

import android.content.Intent;
import android.graphics.Color;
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
import torlaza.lulong.messenger.power.adapter.MissionAdapter;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.bean.Mission;
import torlaza.lulong.messenger.power.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskActivity extends BaseActivity<TaskPresenter> implements TaskContract.View
{
    /**
     * A tab's index in this array, 0 or 1, is the type string sent with each request.
     */
    private String[] title = new String[]{"未完成", "已完成"};
    @BindView(R.id.my_mission_recyclerview)
    RecyclerView missionRecyclerview;
    @BindView(R.id.my_mission_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.my_mission_swip)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private MissionAdapter adapter;
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener;
    /**
     * Starts at 0, matching the type "0" of the first request made in bindView.
     */
    private int currentPos;
    List<Mission.DataBean.DataListBean> datas = new ArrayList<>();
    private int pageCount = 10;
    /**
     * Set from getTotalPageCount on each good reply; while it is 1, the load-more bound 1 / 10 is
     * 0, so load-more ends at once.
     */
    private int TOTAL_PAGE = 1;
    /**
     * 1-based page last asked for.
     */
    private int index = 1;

    @Override
    protected void initPresenter()
    {
        mPresenter = new TaskPresenter(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState)
    {
        for (int i = 0; i < title.length; i++)
        {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(title[i]);
            tabLayout.addTab(tab);
        }
        adapter = new MissionAdapter(R.layout.mission_recyclerview_item, datas);
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false));
        missionRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        missionRecyclerview.setAdapter(adapter);
        // Read once; a missing key gives "", and the tab, refresh and load-more listeners keep
        // using this value.
        String token = PrefsUtils.getCfg(this, "token", "");
        // The tab listener is attached only after the tabs exist, so this direct call fetches page
        // one of tab 0.
        mPresenter.getMission(token, "1", "1", pageCount + "", "0");
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                showLoadingDialog();
                // Old rows are removed before the fetch so the new tab never shows them, and index
                // goes back to 1 for the new tab's paging.
                datas.clear();
                adapter.notifyDataSetChanged();
                index = 1;
                mPresenter.getMission(token, "1", "1", pageCount + "", tab.getPosition() + "");
                // currentPos changes only after the request starts; showMissionResult compares
                // each reply's type with it.
                currentPos = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {

            }
        });
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.YELLOW, Color.BLUE);
        onRefreshListener = new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                datas.clear();
                adapter.notifyDataSetChanged();
                index = 1;
                mPresenter.getMission(token, "1", "1", pageCount + "", currentPos + "");
            }
        };
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener()
        {
            @Override
            public void onLoadMoreRequested()
            {
                // The page check runs 500 ms later on the RecyclerView's message queue.
                missionRecyclerview.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Integer division: with TOTAL_PAGE 35 and pageCount 10 the bound is 3, so
                        // pages 2 to 4 are asked for and the next attempt ends load-more.
                        if (index <= TOTAL_PAGE / pageCount)
                        {
                            index++;
                            mPresenter.getMission(token, "1", index + "", pageCount + "", currentPos + "");
                        }
                        else
                        {
                            adapter.loadMoreEnd();
                        }
                    }
                }, 500);
            }
        }, missionRecyclerview);
        // Turns load-more off while the rows don't fill the list; at this point datas is still
        // empty.
        adapter.disableLoadMoreIfNotFullPage();
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                Intent intent = new Intent(TaskActivity.this, TaskDetailActivity.class);
                // position indexes datas, the list the adapter was built with.
                intent.putExtra("url", datas.get(position).getH5Url());
                startActivity(intent);
            }
        });
    }

    @Override
    public int getContentLayout()
    {
        return R.layout.activity_task;
    }

    @Override
    public void initData()
    {

    }

    @Override
    public void showSuccess()
    {

    }

    @Override
    public void showLoading()
    {

    }

    @Override
    public void showFaild()
    {
        // A next page that failed is asked for again at the next load-more.
        if (index > 1)
        {
            index--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showNoNet()
    {

    }

    @Override
    public void onRetry()
    {

    }

    @Override
    public void showMissionResult(Mission mission, String type)
    {
        // A reply for a tab that is no longer shown is dropped; the shown tab's own request
        // answers for it.
        if (!type.equals(currentPos + ""))
        {
            return;
        }
        // Runs before the null check, so even a null reply ends the load-more spinner.
        adapter.loadMoreComplete();
        if (mission != null)
        {
            hideLoadingDialog();
            // The dialog and refresh spinner clear only here, for a non-null reply.
            swipeRefreshLayout.setRefreshing(false);
            // Any code other than "0" leaves the list and TOTAL_PAGE unchanged.
            if (mission.getCode().equals("0"))
            {
                if (mission.getData() != null)
                {
                    List<Mission.DataBean.DataListBean> dataList = mission.getData().getDataList();
                    TOTAL_PAGE = mission.getData().getTotalPageCount();
                    // Rows are compared by equals; if every returned row is already shown,
                    // including when dataList is empty, nothing is added.
                    if (!datas.containsAll(dataList))
                    {
                        datas.addAll(dataList);
                        if (adapter != null)
                        {
                            adapter.notifyDataSetChanged();
                            if (index == 1)
                            {
                                // Checked only after page one, so a short first page turns
                                // load-more off.
                                adapter.disableLoadMoreIfNotFullPage();
                            }
                        }
                    }
                }
            }
        }
    }
}
