/*
 * Shows one loss report, passed as a LossRecord.DataBean under the "data" extra, as labelled text
 * lines. bindView fills the fields once. The status code chooses the state label and its colour,
 * which date line appears and where the feedback text comes from. Without the extra the fields
 * keep their layout text, and the toolbar back arrow finishes the activity in every case.
 */
package torlaza.lulong.messenger.power.electromobile.activity.loss;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.electromobile.bean.LossRecord;

public class LossDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /*车牌号*/
    @BindView(R.id.detail_vehicle_num_tv)
    TextView tvVehicleNum;
    /*丢失日期*/
    @BindView(R.id.detail_date_tv)
    TextView tvLossDate;
    /*丢失地点*/
    @BindView(R.id.detail_address_tv)
    TextView tvAddress;
    /*挂失人*/
    @BindView(R.id.detail_owner_tv)
    TextView tvOwner;
    /*联系电话*/
    @BindView(R.id.detail_phone_tv)
    TextView tvPhone;
    /*情况说明*/
    @BindView(R.id.detail_remarks_tv)
    TextView tvRemark;
    /*审核状态*/
    @BindView(R.id.detail_state_tv)
    TextView tvState;
    /*审核反馈意见情况*/
    @BindView(R.id.detail_feedback_tv)
    TextView tvFeedback;
    /*审核人*/
    @BindView(R.id.detail_audit_person_tv)
    TextView tvAuditPerson;
    /*审核日期*/
    @BindView(R.id.detail_audit_date_tv)
    TextView tvAuditDate;
    /*挂失类型*/
    @BindView(R.id.detail_loss_type_tv)
    TextView tvLossType;

    @Override
    public int getContentLayout() {
        return R.layout.activity_loss_detail;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showFaild() {

    }

    @Override
    public void showNoNet() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void bindView(View mRootView, Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives null, which the next check catches before any field is set.
            LossRecord.DataBean data = (LossRecord.DataBean) intent.getSerializableExtra("data");
            if (data != null) {
                /*车牌号设置*/
                tvVehicleNum.setText("车牌号:"+data.getVehicleCode());
                /*挂失类型*/
                switch (data.getLossType()){
                    case 0:
                        /*整车挂失*/
                        tvLossType.setText("挂失类型:整车挂失");
                        break;
                    case 1:
                        /*电池挂失*/
                        tvLossType.setText("挂失类型:电池挂失");
                        break;
                    case 99:
                        tvLossType.setText("挂失类型:其它");
                        break;
                }
                /*丢失日期*/
                tvLossDate.setText("丢失时间:"+data.getLossDateTime());
                /*丢失地点*/
                tvAddress.setText("丢失地点:"+data.getLossAddress());
                /*挂失人*/
                tvOwner.setText("挂失人:"+data.getReportName());
                /*联系电话*/
                tvPhone.setText("联系电话:"+data.getLinkPhone());
                /*情况说明*/
                tvRemark.setText("情况说明:"+data.getRemarks());

                // Any status without a branch below, for example 3, leaves tvState unchanged but
                // still goes through the date and feedback steps.
                int statusType = data.getStatus();
                if(statusType==0){
                    //待审核
                    tvState.setText("【待审核】");
                    tvState.setTextColor(Color.parseColor("#f05b52"));
                }else if(statusType==1){
                    //未通过
                    tvState.setText("【未通过】");
                    tvState.setTextColor(Color.parseColor("#333333"));
                }else if(statusType==2) {
                    //已立案
                    tvState.setText("【已立案】");
                    tvState.setTextColor(Color.parseColor("#f05b52"));
                }else if(statusType==5) {
                    //已完成
                    tvState.setText("【已完成】");
                    tvState.setTextColor(Color.parseColor("#333333"));
                }
                /*审核人*/
                tvAuditPerson.setText("审核人:"+data.getDealUserName());
                /*审核日期*/
                if (statusType > 0) {
                    if (statusType == 1 || statusType == 2) {
                        tvAuditDate.setText("审核日期:"+data.getReviewDateTime());
                    } else {
                        tvAuditDate.setText("处理日期:"+data.getDealDateTime());
                    }
                }
                /*审核状态反馈意见*/
                if(statusType==0){
                    tvFeedback.setText("您已提交挂失申请，请耐心等待民警审核。");
                    tvAuditDate.setText("");
                    tvAuditPerson.setText("");
                }else if(statusType==2){
                    // This sets the same label again as the state branch above; the feedback line
                    // is what differs for status 2.
                    tvState.setText("【已立案】");
                    tvFeedback.setText("案件正在处理中，请您耐心等待...");
                }else if(statusType==5){
                    // Completed reports show the result remarks, or "无" when these are null or
                    // empty.
                    tvFeedback.setText(TextUtils.isEmpty(data.getResultRemarks()) ? "无" : data.getResultRemarks());
                }else {
                    // Status 1, and any other code without a branch, such as 3 or a negative
                    // value, shows the status remarks, or "无" when they are empty.
                    tvFeedback.setText(TextUtils.isEmpty(data.getStatusRemarks()) ? "无" : data.getStatusRemarks());
                }
            }
        }
        // Placed outside the intent checks, so the back arrow works even when no data was passed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
