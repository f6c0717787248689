/*
 * Shows one vehicle's alarm message history for a chosen month as a paged list, with a year-month
 * picker and a button that opens the settings screen. bindView finds the vehicle id in the intent
 * or in a push payload, sets up the list and asks for page 1 through getAlarmRecord.
 * getAlarmRecord hands a built parameter string to AlarmRecordPrenenter, and the reply comes back
 * through showRecordResult or showFaild. The fields index, currentDate and TOTAL_PAGE are shared
 * state: the load-more callback and the picker change them before each request, and the result
 * handlers read them to decide whether to replace the list or add to it.
 */
package torlaza.lulong.messenger.power.electromobile.activity.record;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.bean.TusongExtra;
import torlaza.lulong.messenger.power.electromobile.activity.setting.SettingActivity;
import torlaza.lulong.messenger.power.electromobile.adapter.AlarmRecordAdapter;
import torlaza.lulong.messenger.power.electromobile.bean.AlarmRecord;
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

public class AlarmRecordActivity extends BaseActivity<AlarmRecordPrenenter> implements AlarmRecordContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.alarm_record_recycclerview)
    RecyclerView reocrdRecyclerview;

    private AlarmRecordAdapter adapter;
    /**
     * This same list instance goes to the adapter and is passed again to setNewData after each
     * change, so clearing or appending here changes what the adapter shows.
     */
    List<AlarmRecord.DataBean.DataListBean> alarmRecords = new ArrayList<>();//数据集
    @BindView(R.id.alarm_record_date_fl)
    FrameLayout dateFL;
    @BindView(R.id.alarm_record_date)
    TextView tvDate;
    @BindView(R.id.alrm_record_data_num)
    TextView tvDataNum;
    private Calendar selectedCalendar;//当前被选中的时间
    private Date lastDate = null;//上次选中的时间

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener;

    private String vehicleId;
    String currentDate;

    private int pageCount = 10;//每页条数
    /**
     * Holds the total record count from the last successful reply, not a page count; the load-more
     * check divides it by pageCount.
     */
    private int TOTAL_PAGE = 1;//总条数
    private int index = 1;//当前页  默认从1 开始

    @Override
    protected void initPresenter() {
        mPresenter = new AlarmRecordPrenenter(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_alarm_record;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View savedInstanceState, Bundle savedInstanceStates) {
        // The intent extra is the default, and a launch from a notification may replace it below.
        vehicleId = getIntent().getStringExtra("VehicleId");

        // The push payload is read only when the notification flag is the string "1"; its JSON is
        // parsed into TusongExtra to take the vehicle id from it.
        if ("1".equals(getIntent().getStringExtra("notification"))) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // 推送附带的 JSON 数据
                String extra = extras.getString("cn.jpush.android.EXTRA");
                extra = extra == null ? "" : extra.trim();
                if (!TextUtils.isEmpty(extra)) {
                    Gson gson = new Gson();
                    TusongExtra tusongExtra = gson.fromJson(extra, TusongExtra.class);
                    if (tusongExtra != null) {
                        vehicleId = tusongExtra.getVehicleId() + "";
                    }
                }
            }
        }


        // The label and the request date both start at the current time, with the CN format for
        // display and the EN format for the request.
        tvDate.setText(DateUtil.stampToDateTimeCN(System.currentTimeMillis() + ""));
        currentDate = DateUtil.stampToDateTimeEN(System.currentTimeMillis() + "");
        adapter = new AlarmRecordAdapter(this, R.layout.alarm_record_recyclerview_item, alarmRecords);
        adapter.setHasStableIds(true);
        reocrdRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        reocrdRecyclerview.addItemDecoration(CommItemDecoration.createVertical(this, Color.parseColor("#f1f1f1"), 10));
        // The empty layout shows whenever the list has no items, such as before the first reply or
        // for a month with no alarms.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty, null));
        reocrdRecyclerview.setAdapter(adapter);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // An id that is missing, or that became the text "null" when a null id was joined with ""
        // in the push step, skips the first request. The loading dialog is shown only for this
        // first load and is hidden in showRecordResult.
        if (!TextUtils.isEmpty(vehicleId)&&!vehicleId.equalsIgnoreCase("null")){
            showLoadingDialog();
            getAlarmRecord(vehicleId, currentDate, index + "", pageCount + "");
        }




        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page is requested 500 ms after the list reaches its end.
                reocrdRecyclerview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // TOTAL_PAGE holds the record count here. For example, 25 records with
                        // pageCount 10 give 25 / 10 = 2, so pages 2 and 3 are requested, and at
                        // index 3 the check fails and load-more ends.
                        if (index <= TOTAL_PAGE / pageCount) {
                            index++;
                            getAlarmRecord(vehicleId, currentDate, index + "", pageCount + "");
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }, 500);
            }
        }, reocrdRecyclerview);
        // Turns load-more off while the current items do not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
        reocrdRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Puts the four request fields into a map, turns the map, the method name and the saved user
     * token into one parameter string, and passes that string to the presenter. The reply arrives
     * later through showRecordResult or showFaild.
     */
    private void getAlarmRecord(String vehicleId, String date, String pageIndex, String pageSize) {
        Map<String, String> map = new HashMap<>();
        map.put("VehicleId", vehicleId);
        map.put("Date", date);
        map.put("PageIndex", pageIndex);
        map.put("PageSize", pageSize);
        String encryptedParam = Node.getRequestParams("GetAlarmMessageHistory", map, PrefsUtils.getCfg(this, "userToken", ""));
        mPresenter.getRecord("GetAlarmMessageHistory", encryptedParam);
    }

    @OnClick(R.id.alarm_record_date_fl)
    public void changeDate() {
        //时间选择器

        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        // The picker's earliest month is fixed at January 2019 and its latest is the current
        // moment.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Date sigmaDate = null;
        try {
            sigmaDate = sdf.parse("2019-01");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(sigmaDate);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());

        //时间选择器
        selectedCalendar = Calendar.getInstance();
        // The picker reopens at the last chosen month, or at today when no month has been picked
        // yet.
        if (lastDate == null) {
            selectedCalendar = endDate;
        } else {
            selectedCalendar.setTime(lastDate);
        }

        TimePickerView pvCustomTime = new TimePickerBuilder(this,
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        tvDate.setText(DateUtil.stampToDateTimeCN(date.getTime() + ""));
                        lastDate = date;
                        // The new month becomes the request date, and index goes back to 1 so that
                        // showRecordResult replaces the list instead of adding to it.
                        currentDate = DateUtil.stampToDateTimeEN(date.getTime() + "");
                        if (!TextUtils.isEmpty(vehicleId)&&!vehicleId.equalsIgnoreCase("null")){
                            index = 1;
                            getAlarmRecord(vehicleId, currentDate, index + "", pageCount + "");
                        }
                    }
                })
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, false, false, false, false})
                .setRangDate(calendar, endDate)
                .setDate(selectedCalendar)
                .build();

        pvCustomTime.show();
    }

    @OnClick(R.id.alarm_setting)
    public void setting() {
        Intent intent = new Intent(this, SettingActivity.class);
        // Passes on the resolved vehicle id, including one taken from a push payload.
        intent.putExtra("VehicleId",vehicleId);
        startActivity(intent);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showRecordResult(AlarmRecord record) {
        // Load-more is marked complete whatever the reply is, so that the next scroll to the end
        // can trigger it again.
        hideLoadingDialog();
        adapter.loadMoreComplete();
        // Only a reply with code 0 and a data block changes the list or the count; any other reply
        // leaves both as they are.
        if (record != null && record.getCode() == 0 && record.getData() != null) {
            TOTAL_PAGE = record.getData().getTotalCount();
            tvDataNum.setText(record.getData().getTotalCount() + "条");
            // A reply for page 1 starts a fresh list, for example after a new month is picked.
            if (index == 1) {
                alarmRecords.clear();
                adapter.setNewData(alarmRecords);
            }
            List<AlarmRecord.DataBean.DataListBean> dataList = record.getData().getDataList();
            // A page is skipped when it is empty or when every item is already in the list, as
            // judged by the bean's equals, so a repeated page is not shown twice.
            if (dataList.size() > 0 && !alarmRecords.containsAll(dataList)) {
                alarmRecords.addAll(dataList);
                adapter.setNewData(alarmRecords);
            }
        }
    }

    @Override
    public void showFaild() {
        // A next page that failed is asked for again at the next load-more.
        if (index > 1) {
            // A failure on page 1 leaves index alone; for later pages, loadMoreFail switches the
            // list footer to its failed state.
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
}
