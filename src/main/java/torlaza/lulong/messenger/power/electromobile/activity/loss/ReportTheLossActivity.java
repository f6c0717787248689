/*
 * Form for reporting a loss. The user picks a vehicle from a server list, a loss type from three
 * fixed choices, a date and hour from a picker and a place from AddressActivity, then types a name
 * and phone number. Each picker stores an id or value in a field and shows text in its label.
 * reportOk checks those fields in order and, only when all pass, packs them into a JSON "Data"
 * payload sent through LossPrenenter. The presenter callbacks open the vehicle picker or close the
 * form after a code-0 report; tapping the title opens the record list.
 */
package torlaza.lulong.messenger.power.electromobile.activity.loss;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.electromobile.bean.FilingInfo;
import torlaza.lulong.messenger.power.electromobile.bean.LossRecord;
import torlaza.lulong.messenger.power.electromobile.bean.LossType;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleInfo;
import torlaza.lulong.messenger.power.electromobile.net.Node;
import torlaza.lulong.messenger.power.util.DateUtil;
import torlaza.lulong.messenger.power.util.EditTextCheckUtil;
import torlaza.lulong.messenger.power.util.IEditTextChangeListener;
import torlaza.lulong.messenger.power.util.PhoneFormatCheckUtils;
import torlaza.lulong.messenger.power.util.PrefsUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportTheLossActivity extends BaseActivity<LossPrenenter> implements LossContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.report_loss_vehicle_tv)
    TextView tvVehicle;
    @BindView(R.id.report_loss_type_tv)
    TextView tvType;
    @BindView(R.id.report_loss_date_tv)
    TextView tvDate;
    @BindView(R.id.report_loss_address_tv)
    TextView tvAddress;
    @BindView(R.id.report_loss_name_et)
    EditText etOwner;
    @BindView(R.id.report_loss_contact_et)
    EditText etContactWay;
    @BindView(R.id.report_loss_remark_et)
    EditText etRemark;
    @BindView(R.id.report_loss_ok)
    Button btnOK;
    /**
     * Set by the vehicle picker; while it is empty, submission is blocked.
     */
    private String vehicleID;
    /**
     * Loss type id from the type picker: "0", "1" or "99".
     */
    private String typeID;
    private String mAddress;
    /**
     * Converted coordinates from the address result. Both stay 0 until a location arrives, and
     * reportOk treats 0 in either one as no place chosen.
     */
    private double mLat;
    private double mLng;
    /**
     * Date in the form sent to the server, kept separate from the label text shown in tvDate.
     */
    private String currentDate;
    private static final int ADDRESS_REQUEST_CODE=888;

    @Override
    protected void initPresenter() {
        mPresenter = new LossPrenenter(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        //监测按钮是否可点
        new EditTextCheckUtil.textChangeListener(btnOK)
                .addAllEditText(tvVehicle, tvType, tvDate, tvAddress, etOwner, etContactWay);
        // Only restyles the button according to the boolean the checker reports for the watched
        // fields, which do not include the remark. A click still runs reportOk's own checks.
        EditTextCheckUtil.setChangeListener(new IEditTextChangeListener() {
            @Override
            public void textChange(boolean b) {
                if (b) {
                    btnOK.setBackgroundResource(R.drawable.btn_with_corner_actived);
                    btnOK.setTextColor(Color.WHITE);
                } else {
                    btnOK.setBackgroundResource(R.drawable.btn_with_corner_nonactived);
                    btnOK.setTextColor(Color.parseColor("#555555"));
                }
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.title_tv)
    public void allRecords(){
        startActivity(new Intent(this,ReportLossListActivity.class));
    }

    @OnClick(R.id.report_loss_vehicle_tv)
    public void vehicle() {
        getVehicleList();
    }

    @OnClick(R.id.report_loss_type_tv)
    public void type() {
        // The types are built locally, not fetched; the picker stores the chosen id and shows the
        // name.
        List<LossType> result = new ArrayList<>();
        result.add(new LossType("整车挂失", "0"));
        result.add(new LossType("电池挂失", "1"));
        result.add(new LossType("其它", "99"));
        showType(result);
    }

    @OnClick(R.id.report_loss_date_tv)
    public void date() {
        //可选的起始时间
        Calendar mStarCale = Calendar.getInstance();
        // The picker range runs from a fixed 2019-01-01 up to the current moment, so future dates
        // cannot be chosen.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date parse = null;
        try {
            String beginTime="2019-01-01";
            parse = sdf.parse(beginTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mStarCale.setTime(parse);
        //获取当前时间
        Calendar mEndCale = Calendar.getInstance();
        Date date = new Date();
        mEndCale.setTime(date);

        // The boolean array shows the year, month, day and hour columns and hides minutes and
        // seconds. The chosen millisecond timestamp is formatted twice: once for the request and
        // once for the label.
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                currentDate=DateUtil.stampToDateTimeENHour(date.getTime()+"");
                tvDate.setText(DateUtil.stampToDateTimeCNHour(date.getTime()+""));
            }
        }).setType(new boolean[]{true, true, true, true, false, false}).setRangDate(mStarCale, mEndCale)
                .build()
                .show();
        //年月日时分秒的显示与否，不设置则默认全部显示
    }

    //选择地址
    @OnClick(R.id.report_loss_address_tv)
    public void address() {
        // The result comes back in onActivityResult under ADDRESS_REQUEST_CODE.
        Intent intent = new Intent(this, AddressActivity.class);
        startActivityForResult(intent, ADDRESS_REQUEST_CODE);
    }

    @OnClick(R.id.report_loss_ok)
    public void reportOk() {
        String owner = etOwner.getText().toString();
        String contact = etContactWay.getText().toString();
        String remark = etRemark.getText().toString();
        // The checks run in order and only the first failure is reported. For example, with a
        // vehicle chosen but no type, only the type prompt appears.
        if (TextUtils.isEmpty(vehicleID)) {
            Toast.makeText(this, "请选择挂失车辆", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(typeID)){
            Toast.makeText(this, "请选择挂失类型", Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(currentDate)){
            Toast.makeText(this, "请选择挂失时间", Toast.LENGTH_SHORT).show();
        }else if(mLat==0||mLng==0){
            Toast.makeText(this, "请选择丢失地点", Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(owner)){
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(contact)){
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
        }else if (!PhoneFormatCheckUtils.isPhoneLegal(contact)||contact.length()!=11){
            Toast.makeText(this, "手机号有误", Toast.LENGTH_SHORT).show();
        }else {//符合条件才上传
           // The coordinates go out as double-to-string text; the remark may be empty.
           reportLoss(vehicleID,typeID,currentDate,mLat+"",mLng+"",mAddress,owner,contact,remark);
        }

    }

    /**
     * Subtracts fixed offsets from the inputs (0.006 from the first, 0.0065 from the second) and
     * turns the shifted pair into a radius and an angle, each with a small sine or cosine
     * correction. It returns the radius times the cosine in element 0, on the second input's axis,
     * and the radius times the sine in element 1, on the first input's axis.
     */
    private double[] bdToGaoDe(double bd_lat, double bd_lon) {
        double[] gd_lat_lon = new double[2];
        // Pi times 3000 over 180, used as the frequency of both correction terms.
        double PI = 3.14159265358979324 * 3000.0 / 180.0;
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * PI);
        gd_lat_lon[0]= z * Math.cos(theta);
        gd_lat_lon[1]= z * Math.sin(theta);
        return gd_lat_lon;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //获取编辑地址后的回调
        if (resultCode == RESULT_OK) {
            // Only OK results get here; a cancelled result leaves the earlier address and
            // coordinates in place.
            switch (requestCode) {
                case ADDRESS_REQUEST_CODE:
                    // The address text and the location are handled separately, and each is
                    // updated only when its extra is non-empty, so a result carrying just one of
                    // them keeps the other's previous value.
                    if (!TextUtils.isEmpty((data.getStringExtra("address")))){
                        mAddress = (data.getStringExtra("address"));
                        tvAddress.setText(data.getStringExtra("address"));
                    }
                    if (!TextUtils.isEmpty(data.getStringExtra("location"))){
                        // The location extra must be two numbers separated by a comma; the first
                        // is parsed as bd_lat and the second as bd_lon.
                        String result = data.getStringExtra("location");
                        String[] split = result.split(",");
                        double bd_lat = Double.valueOf(split[0]);
                        double bd_lon = Double.valueOf(split[1]);
                        double[] doubles = bdToGaoDe(bd_lon, bd_lat);
                        mLat=doubles[1];
                        mLng=doubles[0];
                    }
            }
        }
    }

    //获取挂失车辆列表
    private void getVehicleList(){
        // Asks for the vehicles this user can report; the answer arrives in showVehicleListResult.
        Map<String, String> map = new HashMap<>();
        map.put("UserId", PrefsUtils.getCfg(this, "e-userID",""));
        String requestParams = Node.getRequestParams("CanReportLossVehicleList", map, PrefsUtils.getCfg(this, "userToken", ""));
        mPresenter.getVehicleList("CanReportLossVehicleList",requestParams);
    }

    //提交挂失
    private void reportLoss(String vehicleId,String lossType,String lossDateTime ,String latitude ,String longitude,String address,String reportName,String linkPhone,String remarks){
        // The fields are serialized by Gson into one JSON object and nested as a string under
        // "Data", unlike the list requests, which pass UserId directly.
        Map<String, String> map = new HashMap<>();
        map.put("VehicleId", vehicleId);
        map.put("UserId", PrefsUtils.getCfg(this, "e-userID",""));
        map.put("LossType", lossType);
        map.put("LossDateTime", lossDateTime);
        map.put("LossLatitude", latitude);
        map.put("LossLongitude", longitude);
        map.put("LossAddress", address);
        map.put("ReportName", reportName);
        map.put("LinkPhone", linkPhone);
        map.put("Remarks", remarks);
        String contentData = new Gson().toJson(map);
        Map<String, String> param = new HashMap<>();
        param.put("Data", contentData);
        String requestParams = Node.getRequestParams("ReportLoss", param, PrefsUtils.getCfg(this, "userToken", ""));
        // The outcome arrives in showReportResult.
        mPresenter.reportLoss("ReportLoss",requestParams);
    }

    //选择挂失类型
    private void showType(final List<LossType> data) {
        OptionsPickerView build = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only one list is set on the picker, so only options1 is used, as an index into
                // data.
                String typeName = data.get(options1).getTypeName();
                typeID=""+data.get(options1).getTypeID();
                tvType.setText(typeName);
            }
        })
                .setTitleText("挂失类型")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .build();
        build.setPicker(data);//一级选择器
        build.show();
    }

    //选车辆
    private void showVehicle(final List<VehicleInfo.DataBean> data) {
        OptionsPickerView build = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String pickerViewText = data.get(options1).getVehicleCode();
                // Shows the vehicle code in the label and stores the vehicle id, turned into text
                // by concatenation.
                vehicleID=""+data.get(options1).getVehicleId();
                tvVehicle.setText(pickerViewText);
            }
        })
                .setTitleText("车辆选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .build();
        build.setPicker(data);//一级选择器
        build.show();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_report_the_loss;
    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showLoading() {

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
    public void showReportResult(FilingInfo info) {
        // Only code 0 confirms and closes the form; a null response or any other code leaves the
        // form open with its input intact.
        if (info!=null){
            if (info.getCode()==0){
                Toast.makeText(this,"已提交挂失信息,请耐心等待处理结果",Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    public void showVehicleListResult(VehicleInfo info) {
        if (info!=null){
            int code = info.getCode();
            info.getMsg();
            // The picker opens only for code 0 with a non-empty list. An empty list shows a toast,
            // and a null list or a non-zero code shows nothing.
            if (code==0){
                List<VehicleInfo.DataBean> data = info.getData();
                if (data!=null){
                    int size = data.size();
                    if (size>0){
                        showVehicle(data);
                    }else {
                        Toast.makeText(this,"当前暂无车辆,无法挂失",Toast.LENGTH_SHORT).show();
                    }
                }

            }
        }
    }

    @Override
    public void showLossListResult(LossRecord info) {

    }
}
