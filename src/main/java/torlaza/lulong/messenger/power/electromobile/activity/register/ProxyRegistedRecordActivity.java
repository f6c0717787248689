/*
 * Lists one user's vehicle filing records for a chosen day, a page at a time, with
 * pull-to-refresh, load-more paging, a date picker and a tap-through to each record's detail.
 * Every load goes through getRecord, and the ProxyRegistedRecord reply is handled by showRecord,
 * which replaces the list for page 1 and appends later pages. The field index is the one piece of
 * paging state, shared by getRecord, the load-more listener, showFaild and showRecord. The date
 * picker and pull-to-refresh both start it again at page 1.
 */
package torlaza.lulong.messenger.power.electromobile.activity.register;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.electromobile.adapter.ProxyRegistedRecordAdapter;
import torlaza.lulong.messenger.power.electromobile.bean.ProxyRegistedRecord;
import torlaza.lulong.messenger.power.electromobile.bean.ProxyRegistedRecordDetail;
import torlaza.lulong.messenger.power.electromobile.bean.Weather;
import torlaza.lulong.messenger.power.electromobile.net.Node;
import torlaza.lulong.messenger.power.helper.CommItemDecoration;
import torlaza.lulong.messenger.power.util.DateUtil;
import torlaza.lulong.messenger.power.util.PrefsUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProxyRegistedRecordActivity extends BaseActivity<RegisterProxyPrenenter> implements RegisterProxyContract.View {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.registed_record_recycclerview)
    RecyclerView reocrdRecyclerview;
    @BindView(R.id.registed_record_swip)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.registed_record_date_fl)
    FrameLayout dateFL;
    @BindView(R.id.registed_record_date)
    TextView tvDate;

    @BindView(R.id.registed_record_data_num)
    TextView tvDataNum;

    private ProxyRegistedRecordAdapter adapter;

    /**
     * Rows asked for per page. Load-more also divides TOTAL_PAGE by this to decide whether another
     * page exists.
     */
    private int pageCount = 10;

    /**
     * showRecord sets this to the server's total row count (getTotalCount), not to a page count.
     * It starts at 1, so before any reply 1 / 10 is 0 and load-more ends at once.
     */
    private int TOTAL_PAGE = 1;
    /**
     * Last page number requested. getRecord resets it to 1 for page 1, load-more raises it,
     * showFaild lowers it after a failed next page, and showRecord reads it to choose between
     * replacing and appending.
     */
    private int index = 1;

    /**
     * Backing list shared with the adapter, so it is changed in place and never reassigned. Item
     * clicks index into it by adapter position.
     */
    List<ProxyRegistedRecord.DataBean.DataListBean> data = new ArrayList<>();

    /**
     * Selected day in the format the request's Date field takes, while tvDate shows the same day
     * in the display format.
     */
    String currentDate;


    private SwipeRefreshLayout.OnRefreshListener onRefreshListener;

    @Override
    protected void initPresenter() {
        mPresenter = new RegisterProxyPrenenter(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_proxy_registed_record;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        // The screen opens on today. The label and the request date come from the same clock
        // value, so they name the same day.
        tvDate.setText(DateUtil.stampToDateTimeCNDay(System.currentTimeMillis() + ""));
        currentDate = DateUtil.stampToDateTimeENDay(System.currentTimeMillis() + "");

        adapter = new ProxyRegistedRecordAdapter(this, R.layout.proxy_registed_record_recyclerview_item, data);

        View emptyView = LayoutInflater.from(ProxyRegistedRecordActivity.this).inflate(R.layout.layout_empty,
                null,
                false);

        adapter.setEmptyView(emptyView);

        reocrdRecyclerview.addItemDecoration(CommItemDecoration.createVertical(this, Color.parseColor("#f2f2f2"), 20));
        reocrdRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        reocrdRecyclerview.setAdapter(adapter);

        // First page for today. The refresh listener and the date picker repeat this page-1 call
        // for their own cases.
        getRecord(currentDate, "1", pageCount + "");
        //刷新
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.YELLOW, Color.BLUE);
        onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                getRecord(currentDate, "1", pageCount + "");
            }
        };
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);

        //上拉加载
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Waits 500 ms, then checks. Example with 25 rows in total: 25 / 10 = 2, so index
                // 1 and 2 pass and pages 2 and 3 are fetched. At index 3 the adapter is told no
                // more rows remain.
                reocrdRecyclerview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (index <= TOTAL_PAGE / pageCount) {
                            index++;
                            getRecord(currentDate, index + "", pageCount + "");
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }, 500);
            }


        }, reocrdRecyclerview);
        // Turns load-more off while the rows shown don't fill the screen. Here the list is still
        // empty, so showRecord calls this again after each page-1 reply.
        adapter.disableLoadMoreIfNotFullPage();


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(ProxyRegistedRecordActivity.this, ProxyRegistedRecordDetailActivity.class);

                // The filing id goes out under the "id" key, which the detail screen reads back to
                // fetch that one record.
                intent.putExtra("id", data.get(position).getFilingId());

                startActivity(intent);

            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Builds one page request. The user id kept in preferences under "e-userID", the day, the page
     * number and the page size go into a map. Gson turns that map into JSON under the single key
     * "Data", and Node.getRequestParams combines it with the method name into the string handed to
     * the presenter. The index argument is the page as text and shadows the field.
     */
    public void getRecord(String date, String index, String size) {

        // Page 1 starts the paging again, so load-more continues from page 2.
        if ("1".equals(index)) this.index = 1;
        Map<String, String> params = new HashMap<>();

        Map<String, String> Data = new HashMap<>();

        Data.put("UserId", PrefsUtils.getCfg(ProxyRegistedRecordActivity.this, "e-userID", ""));
        Data.put("Date", date);
        Data.put("PageIndex", index);
        Data.put("PageSize", size);

        params.put("Data", new Gson().toJson(Data));

        String sign = Node.getRequestParams("GetFilingVehicleListFromDepAndOutlets", params, "");

        mPresenter.registerRecord("GetFilingVehicleListFromDepAndOutlets", sign);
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


    /**
     * Opens a picker limited to 2019-01-01 through now and set on the last day chosen or on today.
     * A pick updates both date fields, remembers the Date and reloads from page 1.
     */
    @OnClick(R.id.registed_record_date_fl)
    public void changeDate() {

        Calendar startCalendar = Calendar.getInstance();

//      时间范围
        Calendar startDate = null;
        Calendar endDate = null;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            startDate = startCalendar;
            startDate.setTime(sdf.parse("2019-01-01"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        endDate = Calendar.getInstance();
        endDate.setTime(new Date());

        selectedCalendar = Calendar.getInstance();

        // lastDate is null until the first pick, so the first opening shows today.
        if (lastDate == null) {
            selectedCalendar = endDate;
        } else {
            selectedCalendar.setTime(lastDate);
        }

        //时间选择器
        new TimePickerBuilder(ProxyRegistedRecordActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                tvDate.setText(DateUtil.stampToDateTimeCNDay(date.getTime() + ""));

                currentDate = DateUtil.stampToDateTimeENDay(date.getTime() + "");

                lastDate = date;

                getRecord(currentDate, "1", pageCount + "");
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(startDate, endDate)
                .setDate(selectedCalendar)
                .build()
                .show();
    }

    /**
     * Last day picked, null until the first pick. It keeps the picker on that day when reopened.
     */
    private Date lastDate;
    private Calendar selectedCalendar;


    @Override
    public void showRegister(Weather weathers) {

    }

    /**
     * Every reply stops the load-more spinner, but pull-to-refresh stops only when the model isn't
     * null. Only code 0 with data changes the list.
     */
    @Override
    public void showRecord(ProxyRegistedRecord model) {

        hideLoadingDialog();
        adapter.loadMoreComplete();
        if (model != null) {

            swipeRefreshLayout.setRefreshing(false);
            if (model.getCode() == 0 && model.getData() != null) {

                // An empty dataList still clears the list on page 1 and adds nothing on later
                // pages, since containsAll of an empty list is true.
                List<ProxyRegistedRecord.DataBean.DataListBean> dataList = model.getData().getDataList();

                // Stores the total row count that the load-more test divides by pageCount.
                TOTAL_PAGE = model.getData().getTotalCount();

                // Page 1 (first load, refresh, another day) replaces the list; a later page is
                // appended below the rows shown.
                if (index == 1) data.clear();
                // A page whose rows are all shown already is not added again.
                if (!data.containsAll(dataList)) {
                    data.addAll(dataList);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    // Page 1 decides whether load-more applies, now that its rows are in the list.
                    if (index == 1) adapter.disableLoadMoreIfNotFullPage();
                }
            }
        }
    }

    @Override
    public void showRecordDetail(ProxyRegistedRecordDetail model) {

    }
}
