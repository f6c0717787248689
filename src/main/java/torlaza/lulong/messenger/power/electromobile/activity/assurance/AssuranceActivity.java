/*
 * Shows the insurance policy of one vehicle. bindView reads the vehicle id from the launching
 * Intent and asks the presenter for the "GetPolicy" result, and the presenter later hands the
 * parsed Assurance back through showAssuranceResult. Code 0 with data fills the six text fields,
 * while code 10006 opens a dialog whose button closes the screen. The loading, success, failure,
 * no-network and retry callbacks are left empty.
 */
package torlaza.lulong.messenger.power.electromobile.activity.assurance;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.electromobile.bean.Assurance;
import torlaza.lulong.messenger.power.electromobile.net.Node;
import torlaza.lulong.messenger.power.util.DialogHelper;
import torlaza.lulong.messenger.power.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

public class AssuranceActivity extends BaseActivity<AssurancePrenenter> implements AssuranceContract.View {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.assurance_company_tv)
    TextView tvCompany;
    @BindView(R.id.assurance_code_tv)
    TextView tvCode;
    @BindView(R.id.assurance_manager_tv)
    TextView tvManager;
    @BindView(R.id.assurance_tel_tv)
    TextView tvTel;
    @BindView(R.id.assurance_start_date_tv)
    TextView tvStartDate;
    @BindView(R.id.assurance_end_date_tv)
    TextView tvEndDate;

    @Override
    protected void initPresenter() {
        mPresenter = new AssurancePrenenter(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        //设置toolbar返回键
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //根据车辆id查询保险
        String vehicleId = getIntent().getStringExtra("VehicleId");
        getAssurance(vehicleId);
    }

    @Override
    public void initData() {

    }
    /**
     * 根据车辆id查询保险
     * @param vehicleId
     */
    public void getAssurance(String vehicleId){
        Map<String,String> map = new HashMap<>();
        map.put("UserId", PrefsUtils.getCfg(this, "e-userID", ""));
        map.put("VehicleId",vehicleId);
        String requestParams = Node.getRequestParams("GetPolicy",map,"");
        mPresenter.assurance("GetPolicy",requestParams);
    }
    /**
     * The dialog is inflated from assurance_dialog and centred. Its OK view both dismisses it and
     * finishes the activity, so the user leaves the screen rather than staying on unfilled fields.
     */
    private void showDialogNo() {
        final Dialog dialog = DialogHelper.getCustomDialog(AssuranceActivity.this, false);
        TextView tv = (TextView) DialogHelper.setContentView(dialog, R.layout.assurance_dialog, Gravity.CENTER)
                .findViewById(R.id.assurance_ok_tv);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
    }
    @Override
    public void showAssuranceResult(Assurance assurance) {
        // A null result, or any code other than 0 and 10006, changes nothing on screen. Code 0
        // with null data also leaves the fields as the layout set them.
        if(assurance!=null){
            if(assurance.getCode()==0){
              Assurance.DataBean data = assurance.getData();
               if(data!=null){
                   //保险信息
                   tvCompany.setText(data.getPolicyName());
                   tvCode.setText(data.getPolicyCode());
                   tvManager.setText(data.getManagerName());
                   tvTel.setText(data.getManagerPhone());
                   tvStartDate.setText(data.getPolicyStartDate());
                   tvEndDate.setText(data.getPolicyEndDate());
               }
            }else if(assurance.getCode()==10006){
                showDialogNo();
            }
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_assurance;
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
}
