/*
 * Shows a read-only summary of one vehicle filing, looked up by the filing id passed in the "id"
 * intent extra. bindView builds a GetFilingVehicleByFilingId request through Node and hands it to
 * the presenter. The presenter answers through showFilingVehicleByFilingId, which hides the
 * loading dialog and fills five text views: type, brand, color, purchase date and random code. Of
 * the FilingInfoContract.View callbacks, only that one does anything here. The toolbar's
 * navigation button just closes the screen.
 */
package torlaza.lulong.messenger.power.electromobile.activity.filing;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.electromobile.bean.Bind;
import torlaza.lulong.messenger.power.electromobile.bean.FilingInfo;
import torlaza.lulong.messenger.power.electromobile.bean.FilingVehicleByFilingId;
import torlaza.lulong.messenger.power.electromobile.bean.OwnerInfo;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleByRandomCode;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleFilingInfo;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleProperty;
import torlaza.lulong.messenger.power.electromobile.net.Node;

import java.util.HashMap;
import java.util.Map;

/**
 * The view fields are filled by ButterKnife through the BindView annotations, so they must not be
 * private.
 */
public class IncompletedActivity extends BaseActivity<FilingInfoPrenenter> implements FilingInfoContract.View {

    @BindView(R.id.part_filing_vehicle_type_tv)
    TextView tvType;

    @BindView(R.id.part_filing_vehicle_brand_tv)
    TextView tvBrand;

    @BindView(R.id.part_filing_vehicle_color_tv)
    TextView tvColor;

    @BindView(R.id.part_filing_vehicle_purchasing_date_tv)
    TextView tvPurchasingDate;

    @BindView(R.id.part_filing_vehicle_random_code_tv)
    TextView tvRandomCode;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void initPresenter() {
        // The presenter receives this activity as its view, and its results come back through the
        // FilingInfoContract.View callbacks below.
        mPresenter = new FilingInfoPrenenter(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_incompleted;
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // With a missing or empty id, no request is sent and no loading dialog appears, so the
        // text views keep whatever the layout declares.
        String id = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(id)) {
            showLoadingDialog();
            getFilingVehicleByFilingId(id);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onRetry() {

    }

    /**
     * Sends one parameter, FilingId. The same action name goes both to Node, to build the request
     * body, and to the presenter, to pick the call.
     */
    public void getFilingVehicleByFilingId(String id) {
        Map<String, String> paramsMaps = new HashMap<>();
        paramsMaps.put("FilingId", id);
        String requestParams = Node.getRequestParams("GetFilingVehicleByFilingId", paramsMaps, "");
        mPresenter.getFilingVehicleByFilingId("GetFilingVehicleByFilingId", requestParams);
    }

    @Override
    public void showfilingUser(FilingInfo filingInfo) {

    }

    @Override
    public void showUserOwnerInfo(OwnerInfo ownerInfo) {

    }

    @Override
    public void showbindingVehicle(Bind b) {

    }

    @Override
    public void showVehicleType(VehicleProperty vehicleProperty) {

    }

    @Override
    public void showVehicleBrand(VehicleProperty vehicleProperty) {

    }

    @Override
    public void showVehicleColor(VehicleProperty vehicleProperty) {

    }

    @Override
    public void showVehicleInfo(VehicleFilingInfo vehicleFilingInfo) {

    }

    @Override
    public void showFilingVehicleByFilingId(FilingVehicleByFilingId filingVehicleByFilingId) {
        // Hiding the dialog comes first so that it closes even when the response is null, has a
        // non-zero code or carries no data.
        hideLoadingDialog();
        if (filingVehicleByFilingId != null) {
            // Only code 0 is treated as success. Any other code leaves the views unchanged, with
            // no message to the user.
            if (filingVehicleByFilingId.getCode() == 0) {
                FilingVehicleByFilingId.DataBean data = filingVehicleByFilingId.getData();
                if (data != null) {
                    tvType.setText(data.getVehicleTypeName());
                    tvBrand.setText(data.getVehicleBrandName());
                    tvColor.setText(data.getVehicleColorName());
                    tvPurchasingDate.setText(data.getVehicleBuyDate());
                    tvRandomCode.setText(data.getRandomCode());
                }
            }
        }
    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showNoNet() {

    }

    @Override
    public void showFilingVehicleByRandomCode(VehicleByRandomCode filingVehicleByFilingId) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showFaild() {

    }
}
