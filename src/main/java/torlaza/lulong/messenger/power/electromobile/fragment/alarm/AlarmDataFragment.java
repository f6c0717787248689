/*
 * Shows a vehicle's alarm statistics for one month as four progress bars with counts, a total and
 * a line chart. On creation it reads the vehicle id from its arguments, formats the current time,
 * shows a loading dialog and asks the presenter for data. Picking another month in the year-month
 * picker repeats the request. The presenter calls back into showAlarmResult, which rebuilds the
 * chart data and hides the loading dialog. The fields vid, currentDate and lastDate carry state
 * between the first load, the picker and later reloads.
 */
package torlaza.lulong.messenger.power.electromobile.fragment.alarm;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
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
import torlaza.lulong.messenger.power.electromobile.bean.AlarmData;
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

/**
 * 当月报警数据
 */
public class AlarmDataFragment extends BaseFragment<AlarmDataPrenenter> implements AlarmDataContract.View {

    @BindView(R.id.linechart)
    LineChart lineChart;
    @BindView(R.id.alarm_data_date)
    TextView tvDate;
    @BindView(R.id.alarm_data_sum_tv)
    TextView tvSum;
    @BindView(R.id.vibrate_bar)
    ProgressBar vibrateBar;
    @BindView(R.id.mobile_bar)
    ProgressBar mobileBar;
    @BindView(R.id.outage_bar)
    ProgressBar outageBar;
    @BindView(R.id.cross_domain_bar)
    ProgressBar crossDomainBar;
    @BindView(R.id.vibrate_num_tv)
    TextView vibrateSum;
    @BindView(R.id.mobile_num_tv)
    TextView mobileSum;
    @BindView(R.id.outage_num_tv)
    TextView outageSum;
    @BindView(R.id.cross_domain_num_tv)
    TextView crossDomainSum;

    private String vid;
    private BaseActivity activity;

    /**
     * Chart points and their raw values are cleared at the start of each result, so one response
     * never mixes with the previous month's points.
     */
    List<Entry> entries=new ArrayList<>();
    List<Float> numList=new ArrayList<>();

    /**
     * Month picked last; null until the first pick, in which case the picker opens on the current
     * month.
     */
    private Date lastDate;

    /**
     * Sent as the request's Date parameter, formatted by stampToDateTimeEN, while the label shows
     * the same instant through the CN formatter.
     */
    private String currentDate;

    /**
     * Stores the vehicle id under the "vid" key that bindView reads back; a fragment without
     * arguments never issues a request.
     */
    public static AlarmDataFragment newInstance(String vehicleID){
        AlarmDataFragment fragment=new AlarmDataFragment();
        Bundle bundle=new Bundle();
        bundle.putString("vid",vehicleID);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        // Cast to BaseActivity because the loading dialog is shown and hidden through it.
        activity = (BaseActivity)getSupportDelegate().getActivity();
        currentDate= DateUtil.stampToDateTimeEN(System.currentTimeMillis()+"");
        tvDate.setText(DateUtil.stampToDateTimeCN(System.currentTimeMillis()+""));
        Bundle bundle=getArguments();
        if(bundle!=null){
            activity.showLoadingDialog();
            vid=bundle.getString("vid");
            getAlarmData(vid,currentDate);
        }
    }

    /**
     * Builds the request from VehicleId and Date plus the stored userToken (empty string if none),
     * then passes the method name and the built request string to the presenter as its two
     * arguments.
     */
    public void getAlarmData(String vehicleID,String currentDate) {
        Map<String,String> map=new HashMap<>();
        map.put("VehicleId",vehicleID);
        map.put("Date",currentDate);
        String reqParam= Node.getRequestParams("GetVehiclelAlarmStatistics",map, PrefsUtils.getCfg(_mActivity,"userToken",""));
        mPresenter.getAlarmData("GetVehiclelAlarmStatistics",reqParam);
    }

    /**
     * Animates from 0 to progress over 3000 ms; ProgressBar clamps to its max, so setMax must run
     * first, as showAlarmResult does.
     */
    private void setAnimation(final ProgressBar progressBar, int progress) {
        //创建一个ValueAnimator对象，并设置从0到progress的取值范围
        ValueAnimator animator = ValueAnimator.ofInt(0, progress).setDuration(3000);
        //为动画对象添加增幅、减幅监听
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            //"animation"参数是ValueAnimator对象
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //获取当前ValueAnimator对象中保存的属性值
                progressBar.setProgress((Integer)animation.getAnimatedValue());
            }
        });
        animator.start();   //开始执行属性动画
    }
    @OnClick(R.id.alarm_data_date)
    public void date(){
        //时间选择器
        Calendar startCalendar=Calendar.getInstance();//开始时间
        // The earliest selectable month comes from parsing a constant with the yyyy-MM pattern;
        // the latest is now.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM");
        Date date= null;
        try {
            date = sdf.parse("2019-01");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        startCalendar.setTime(date);

        Calendar endCalendar=Calendar.getInstance();
        endCalendar.setTime(new Date());//结束时间

        Calendar selectCalendar=Calendar.getInstance();
        // Preselects the last chosen month, or the current month before any choice.
        if (lastDate==null){
            selectCalendar=endCalendar;
        }else{
            selectCalendar.setTime(lastDate);
        }

        TimePickerBuilder chooseDate= new TimePickerBuilder(_mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A pick updates the request date, the label and lastDate, then reloads data for
                // the same vehicle.
                currentDate= DateUtil.stampToDateTimeEN(date.getTime()+"");
                tvDate.setText(DateUtil.stampToDateTimeCN(date.getTime()+""));
                lastDate = date;
                getAlarmData(vid,currentDate);
            }
        });
        // Only the year and month columns are enabled; day, hour, minute and second are hidden.
        TimePickerView timePicker=chooseDate.setType(new boolean[]{true, true,  false, false, false, false})
                .setRangDate(startCalendar,endCalendar)
                .setDate(selectCalendar)
                .build();
        timePicker.show();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_alarm_data;
    }

    @Override
    protected void initPresenter() {
        mPresenter=new AlarmDataPrenenter(_mActivity);
    }

    @Override
    public void initData() {

    }

    @Override
    public void showAlarmResult(AlarmData alarmData) {
        // Lists are cleared before the code check, so even a failed response discards the old
        // points, though the chart is redrawn only when new points exist.
        entries.clear();
        numList.clear();
        // Only code 0 with non-null data and totals updates the views; otherwise the previous
        // values stay and just the dialog is hidden.
        if (alarmData!=null && alarmData.getCode()==0){
            AlarmData.DataBeanX bean = alarmData.getData();
            if (bean!=null){
                int shockCount=bean.getShockCount();
                int powerOffCount=bean.getPowerOffCount();
                int speedingCount = bean.getSpeedingCount();
                int crossDomainCount=bean.getCrossDomainCount();
                AlarmData.DataBeanX.TotleBean totleBean=   bean.getTotle();
                if (totleBean!=null){
                    double totalCount=totleBean.getTotalCount();
                    // All four bars share totalCount, truncated to int, as their max: with
                    // totalCount 20 and shockCount 5 the vibrate bar fills to a quarter.
                    vibrateBar.setMax((int)totalCount);
                    mobileBar.setMax((int)totalCount);
                    outageBar.setMax((int)totalCount);
                    crossDomainBar.setMax((int)totalCount);
                    setAnimation(vibrateBar,shockCount);
                    vibrateSum.setText(shockCount+"条");
                    // The mobile bar and its label show the speeding count.
                    setAnimation(mobileBar,speedingCount);
                    mobileSum.setText(speedingCount+"条");
                    setAnimation(outageBar,powerOffCount);
                    outageSum.setText(powerOffCount+"条");
                    setAnimation(crossDomainBar,crossDomainCount);
                    crossDomainSum.setText(crossDomainCount+"条");
                    List<AlarmData.DataBeanX.TotleBean.DataBean>  dataBeanList=totleBean.getData();
                    // totalCount is a double, so the label reads 12.0 rather than 12.
                    tvSum.setText(totalCount+"");
                    if(dataBeanList!=null && !dataBeanList.isEmpty()){
                        // x is the list index and y the num, so nums 3, 7, 2 give points (0,3),
                        // (1,7), (2,2) and a max of 7 for the chart helper.
                        for(int i=0;i<dataBeanList.size();i++){
                            entries.add(new Entry(i, dataBeanList.get(i).getNum()));
                            numList.add(dataBeanList.get(i).getNum());
                        }
                        // Collections.max needs a non-empty list, which the check above
                        // guarantees.
                        LineChartHelper.initLineChart(lineChart,entries,dataBeanList.size(), Collections.max(numList),0);
                    }

                }
            }
        }
        // Runs on every callback, closing the dialog opened in bindView.
        activity.hideLoadingDialog();
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showNoNet() {

    }

    @Override
    public void showFaild() {

    }
}
