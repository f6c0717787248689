/*
 * Track screen with start and end time fields for a wristband's location history. When the view is
 * bound, the start field shows midnight of the current day. Tapping that field opens a
 * minute-precision picker bounded by a fixed earliest day and the current moment. Its presenter
 * type is WTrackPresenter, whose track results reach this view through showWristbandsTrack.
 */
package torlaza.lulong.messenger.power.wristbands.track;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.util.DateUtil;
import torlaza.lulong.messenger.power.wristbands.bean.WTrack;

import java.util.Calendar;
import java.util.Date;

import jsc.kit.datetimepicker.widget.DateTimePicker;

public class WTrackActivity extends BaseActivity<WTrackPresenter> implements WTrackContract.View {


    @BindView(R.id.track_date_start)
    TextView tvDateStart;
    @BindView(R.id.track_date_end)
    TextView tvDateEnd;
    private Date lastDateStart;
    private Calendar selectedCalendarStart;
    private DateTimePicker.Builder dateTimeBuilder;


    @Override
    protected void initPresenter() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_wtrack;
    }

    @Override
    public void showNoNet() {

    }

    @Override
    public void showFaild() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void initData() {

    }


    @Override
    public void bindView(View v, @Nullable Bundle savedInstanceState) {

        Calendar cal = Calendar.getInstance();
        Date date = new Date();
        cal.setTime(date);
        // Only hour and minute are zeroed, so seconds and milliseconds from the current time
        // remain; at 14:37:25.500 the result is 00:00:25.500 on the same day.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        Date cDate = cal.getTime();
        // The epoch milliseconds are passed to DateUtil as a decimal string, which is the form its
        // formatter takes.
        String timestamp = cDate.getTime() + "";
        tvDateStart.setText(DateUtil.stampToDateTimeENMinute(timestamp));

    }


    @OnClick(R.id.track_date_start)
    public void startDate(){
        // A new builder is made on every tap and kept in dateTimeBuilder, so the field always
        // holds the options of the most recent picker.
        dateTimeBuilder = new DateTimePicker.Builder(this).setTitle("选择日期")
                .setCancelTextColor(Color.parseColor("#5265ce"))
                .setOkTextColor(Color.parseColor("#5265ce"))
                .setTitleTextColor(0xff999999)
                .setSelectedTextColor(Color.parseColor("#5265ce"))
                .setKeepLastSelected(true)
                .setShowYMDHMLabel(true)
                .setShowType(DateTimePicker.ShowType.MINUTE);

        // Starts from the current time and overwrites year, month, day, hour and minute; Calendar
        // months count from zero, so 0 is January. Seconds and milliseconds carry over from the
        // current time.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR,2019);
        cal.set(Calendar.MONTH,0);
        cal.set(Calendar.DAY_OF_MONTH,1);
        cal.set(Calendar.HOUR_OF_DAY,0);
        cal.set(Calendar.MINUTE,0);
        final Date minDate = cal.getTime();
        Date nowDate = new Date();


        // The picker allows choices from minDate up to nowDate and opens at nowDate; the handler
        // receives the chosen Date and shows a short toast.
        new DateTimePicker(this, new DateTimePicker.ResultHandler() {
            @Override
            public void handle(Date selectedDate) {
                Toast.makeText(WTrackActivity.this, "start", Toast.LENGTH_SHORT).show();
            }
        }, minDate, nowDate, dateTimeBuilder).show(nowDate);
    }

    @OnClick(R.id.track_date_end)
    public void endDate(){
    }

    @Override
    public void showWristbandsTrack(WTrack trackInfo) {
    }
}
