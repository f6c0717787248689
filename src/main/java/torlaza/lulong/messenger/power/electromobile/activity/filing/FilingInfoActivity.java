/*
 * Shows the filing progress of one vehicle in three steps: owner identity, vehicle record and
 * tracking chip. bindView reads the vehicle from the launching intent and asks the presenter for
 * its filing state. The presenter answers through showVehicleInfo, which keeps the result in mData
 * and redraws the step image and status texts. The three click handlers read mData to pick the
 * next screen or message, and a successful return from the owner step reloads the state, so mData
 * is refreshed after each edit.
 */
package torlaza.lulong.messenger.power.electromobile.activity.filing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.electromobile.bean.Bind;
import torlaza.lulong.messenger.power.electromobile.bean.FilingInfo;
import torlaza.lulong.messenger.power.electromobile.bean.FilingVehicleByFilingId;
import torlaza.lulong.messenger.power.electromobile.bean.OwnerInfo;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleByRandomCode;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleFilingInfo;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleInfo;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleProperty;
import torlaza.lulong.messenger.power.electromobile.net.Node;
import torlaza.lulong.messenger.power.util.PrefsUtils;
import torlaza.lulong.messenger.power.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

public class FilingInfoActivity extends BaseActivity<FilingInfoPrenenter> implements FilingInfoContract.View{

    /**
     * Request codes for startActivityForResult; onActivityResult matches on them to decide whether
     * to reload.
     */
    private final int COMMON_ADD_VERHICLE_OWNER_REQUEST = 1001;
    private final int COMMON_ADD_VERHICLE_INFO_REQUEST = 1002;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.filing_user_state)
    TextView tvFilingUserState;
    @BindView(R.id.id_vehicle_info_step_img)
    ImageView imgVehcleStep;
    @BindView(R.id.filing_vehicle_state)
    TextView tvFilingVehicleState;
    @BindView(R.id.filing_chip_state)
    TextView tvFilingChipState;

    /**
     * Vehicle id as a string, taken once from the intent and reused for every reload.
     */
    private String mVehicleId = null;
    /**
     * Last filing state with result code 0; stays null until the first such reply arrives.
     */
    private VehicleFilingInfo.DataBean mData;

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The intent must carry a VehicleInfo.DataBean under "data"; the id is turned into text by
        // string concatenation, so a numeric 42 becomes "42".
        VehicleInfo.DataBean dataBean = (VehicleInfo.DataBean) getIntent().getSerializableExtra("data");
        mVehicleId = dataBean.getVehicleId() + "";
        getFilingVehicleInfo(mVehicleId);
    }

    /**
     * Redraws the progress image and the three status texts from one filing state; a null argument
     * changes nothing.
     */
    private void updateVerhicleData(VehicleFilingInfo.DataBean data) {

        if (data != null) {
            // The step image is only set when the vehicle is bound; otherwise it keeps its current
            // background. Example: vehicle bound, identity bound, chip not bound gives step2.
            if (data.isIsBindVehicle()) {
                if (data.isIsBindIdentity()) {
                    if (data.isIsBindChip()) {
                        imgVehcleStep.setBackgroundResource(R.drawable.filing_vehicle_step3);
                    } else {
                        imgVehcleStep.setBackgroundResource(R.drawable.filing_vehicle_step2);
                    }
                } else {
                    imgVehcleStep.setBackgroundResource(R.drawable.filing_vehicle_step1);
                }
            }
            if (data.isIsBindIdentity()) {
                tvFilingUserState.setText("已完成");
            } else {
                tvFilingUserState.setText("未完成");
            }
            // The vehicle text depends on two flags: unbound shows "未完成", bound with a vehicle
            // code shows "已备案", bound without one shows "未备案".
            if (data.isIsBindVehicle()) {
                if (data.isIsHaveVehicleCode()) {
                    tvFilingVehicleState.setText("已备案");
                } else {
                    tvFilingVehicleState.setText("未备案");
                }
            } else {
                tvFilingVehicleState.setText("未完成");
            }
            if (data.isIsBindChip()) {
                tvFilingChipState.setText("已安装");
            } else {
                tvFilingChipState.setText("未安装");
            }
        }
    }


    @OnClick(R.id.filing_info_user_fl)
    public void userInfo() {
        if (mData != null) {
            if (mData.isIsBindIdentity()) {
                Intent intent = new Intent(FilingInfoActivity.this, ShowFilingUserActivity.class);
                intent.putExtra("data", mData);
                startActivity(intent);
            } else {
                Intent intent = new Intent(FilingInfoActivity.this, FilingStepUserInfo.class);
                // The id is read from mData here rather than from mVehicleId.
                intent.putExtra("vehicleId", mData.getVehicleId() + "");
                startActivityForResult(intent, COMMON_ADD_VERHICLE_OWNER_REQUEST);
            }
        } else {
            ViewUtil.showToastGravityCenter(this, "车主信息有误", Toast.LENGTH_SHORT);
        }
    }

    @OnClick(R.id.filing_info_vehicle_fl)
    public void vehicleInfo() {
        if (mData != null) {
            if (mData.isIsBindVehicle()) {
                Intent intent = new Intent(FilingInfoActivity.this, ShowFilingVehicleActivity.class);
                intent.putExtra("data", mData);
                startActivity(intent);
            } else {
                Intent intent = new Intent(FilingInfoActivity.this, FilingStepVehicleInfo.class);
                startActivity(intent);
            }
        } else {
            ViewUtil.showToastGravityCenter(this, "车辆信息有误", Toast.LENGTH_SHORT);
        }
    }

    @OnClick(R.id.filing_info_chip_fl)
    public void bindChip() {
        if (mData != null) {
            if (mData.isIsBindChip()) {
                ViewUtil.showToastGravityCenter(this, "您已安装定位设备", Toast.LENGTH_SHORT);
            } else {
                ViewUtil.showToastGravityCenter(this, "请联系工作人员安装电动车定位设备", Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == COMMON_ADD_VERHICLE_OWNER_REQUEST) {
                getFilingVehicleInfo(mVehicleId);
            } else if (requestCode == COMMON_ADD_VERHICLE_INFO_REQUEST){
                getFilingVehicleInfo(mVehicleId);
            }
        }
    }

    /**
     * Builds the request body from the stored user id and the vehicle id, wraps it with the stored
     * token, and sends it under the same action name that is passed to the presenter. Missing
     * preferences become empty strings rather than null.
     */
    private void getFilingVehicleInfo(String vehicleId) {
        Map<String, String> body = new HashMap<>();
        body.put("UserId", PrefsUtils.getCfg(this, "e-userID", ""));
        body.put("VehicleId", vehicleId);
        String params = Node.getRequestParams("GetFilingVehicle", body, PrefsUtils.getCfg(this, "userToken", ""));
        mPresenter.getFilingVehicle("GetFilingVehicle", params);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new FilingInfoPrenenter(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_filing_info;
    }

    @Override
    public void initData() {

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

    @Override
    public void onRetry() {

    }

    @Override
    public void showUserOwnerInfo(OwnerInfo info) {

    }

    @Override
    public void showVehicleInfo(VehicleFilingInfo info) {
        // Only a non-null reply with code 0 replaces mData; any other reply keeps the previous
        // state, which is null on first load, so the click handlers then show their error toasts.
        if (info != null && info.getCode() == 0) {
            VehicleFilingInfo.DataBean data = info.getData();
            mData = data;
            updateVerhicleData(data);
        }
    }

    @Override
    public void showfilingUser(FilingInfo info) {

    }

    @Override
    public void showVehicleColor(VehicleProperty property) {

    }

    @Override
    public void showVehicleType(VehicleProperty property) {

    }

    @Override
    public void showVehicleBrand(VehicleProperty property) {

    }

    @Override
    public void showFilingVehicleByRandomCode(VehicleByRandomCode response) {

    }

    @Override
    public void showFilingVehicleByFilingId(FilingVehicleByFilingId response) {

    }

    @Override
    public void showbindingVehicle(Bind info) {

    }

}
