/*
 * Shows a vehicle's monthly driving totals and a line chart of per-entry values. On binding it
 * shows the current month and, if a vehicle id argument exists, requests that month's data;
 * picking another month in the year-month picker repeats the request. getDrivingData wraps the id
 * and date into request parameters for the presenter. The result arrives in showDrivingResult,
 * which refills the shared entries and numList lists, draws the chart and hides the loading
 * dialog.
 */
package torlaza.lulong.messenger.power.electromobile.fragment.vehicle;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.base.BaseFragment;
import torlaza.lulong.messenger.power.electromobile.bean.DrivingData;
import torlaza.lulong.messenger.power.electromobile.net.Node;
import torlaza.lulong.messenger.power.util.DateUtil;
import torlaza.lulong.messenger.power.util.LineChartHelper;
import torlaza.lulong.messenger.power.util.PrefsUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VehicleFragment extends BaseFragment<VehicleDataPrenenter> implements VehicleDataContract.View {

    private BaseActivity activity;
    private String vid;
    @BindView(R.id.vehicle_data_date)
    TextView tvDate;
    @BindView(R.id.tv_mileage_num)
    TextView tvMileage;
    @BindView(R.id.tv_days_num)
    TextView tvDays;
    @BindView(R.id.linechart)
    LineChart lineChart;

    List<Entry> entries = new ArrayList<>();

    private String currentDate;

    /**
     * Stores the vehicle id under the "vid" argument key, which bindView reads back; without
     * arguments no request is made.
     */
    public static VehicleFragment newInstance(String vid) {
        VehicleFragment fragment = new VehicleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("vid", vid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The cast gives access to showLoadingDialog and hideLoadingDialog; a host that is not a
        // BaseActivity throws ClassCastException here.
        activity = (BaseActivity) getSupportDelegate().getActivity();

        // The same moment is formatted twice: the DateUtil form is sent to the server, and the
        // year-month form is shown in tvDate.
        String stampToDateTimeEN = DateUtil.stampToDateTimeEN("" + System.currentTimeMillis());
        currentDate = stampToDateTimeEN;
        String time = stampToDateTimeCN("" + System.currentTimeMillis());
        tvDate.setText(time);
        Bundle arguments = getArguments();
        if (arguments != null) {
            activity.showLoadingDialog();
            vid = arguments.getString("vid");
            getDrivingData(vid, stampToDateTimeEN);
        }
    }

    /**
     * Builds a map with VehicleId and Date, adds the saved user token (empty string if none is
     * stored), and lets Node turn them into request parameters for the GetVehiclelTraveStatistics
     * interface.
     */
    public void getDrivingData(String vid, String date) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("VehicleId", vid);
        map.put("Date", date);
        String userToken = PrefsUtils.getCfg(
                _mActivity, "userToken", "");
        String interfaceName = "GetVehiclelTraveStatistics";
        String requestParams = Node.getRequestParams(interfaceName, map, userToken);
        mPresenter.getDrivingData(interfaceName, requestParams);
    }

    /**
     * Month last picked in the dialog, null until the first pick; used to preselect it the next
     * time the picker opens.
     */
    private Date lastDate;
    private Calendar selectedCalendar;

    @OnClick(R.id.vehicle_data_date)
    public void date() {
        // The picker allows months from January 2019 up to the current month.
        Calendar startCalendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        Date startDate = null;
        try {
            startDate = format.parse("2019-01");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        startCalendar.setTime(startDate);

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(new Date());

        selectedCalendar = Calendar.getInstance();
        // The first opening preselects the current month, later openings the last picked month.
        if (lastDate == null) {
            selectedCalendar = endCalendar;
        } else {
            selectedCalendar.setTime(lastDate);
        }
        // Only the year and month columns are shown, so a pick stands for a whole month; each pick
        // updates the label, remembers the date and requests fresh data.
        TimePickerView pickerData = new TimePickerBuilder(_mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String stampToDateTimeCN = stampToDateTimeCN("" + date.getTime());
                tvDate.setText(stampToDateTimeCN);
                String stampToDateTimeEN = DateUtil.stampToDateTimeEN("" + date.getTime());
                currentDate = stampToDateTimeEN;
                lastDate = date;
                getDrivingData(vid, stampToDateTimeEN);
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setRangDate(startCalendar, endCalendar)
                .setDate(selectedCalendar)
                .build();
        pickerData.show();
    }

    /**
     * Parses the millisecond string as a long and formats it as year and month with Chinese
     * suffixes, e.g. a timestamp in March 2021 gives "2021年03月"; a non-numeric string throws
     * NumberFormatException.
     */
    public String stampToDateTimeCN(String str) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        long m = new Long(str);
        str = format.format(new Date(m));
        return str;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new VehicleDataPrenenter(_mActivity);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_vehicle_data;
    }

    @Override
    public void initData() {

    }

    @Override
    public void showDrivingResult(DrivingData drivingData) {
        // Both lists are cleared first so a new month's points never mix with the previous
        // month's.
        entries.clear();
        numList.clear();
        // Only code 0 counts as success; otherwise the labels and chart keep their previous
        // content, but the dialog is still hidden below.
        if (drivingData != null && drivingData.getCode() == 0) {
            DrivingData.DataBeanX data1 = drivingData.getData();
            if (data1 != null) {
                tvDays.setText(data1.getTotleTraveDays() + "天");
                tvMileage.setText(data1.getTotleTraveDistance() + "km");
                DrivingData.DataBeanX.DistanceBean distance = data1.getDistance();
                if (distance != null) {
                    List<DrivingData.DataBeanX.DistanceBean.DataBean> data = distance.getData();
                    if (data != null && !data.isEmpty()) {
                        for (int i = 0; i < data.size(); i++) {
                            // X is the index in the returned list and Y is its num; e.g. nums 3,
                            // 7, 5 give points (0,3), (1,7), (2,5) and a chart maximum of 7.
                            entries.add(new Entry(i, data.get(i).getNum()));
                            numList.add((float) data.get(i).getNum());
                        }
                        LineChartHelper.initLineChart(lineChart, entries, data.size(), Collections.max(numList), 0);
                    }
                }
            }
        }
        activity.hideLoadingDialog();
    }

    /**
     * Y values kept beside entries only to find the chart's maximum with Collections.max, which
     * throws on an empty list, hence the isEmpty check above.
     */
    List<Float> numList = new ArrayList<>();

    @Override
    public void showSuccess() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showFaild() {

    }

    @Override
    public void showNoNet() {

    }
}
