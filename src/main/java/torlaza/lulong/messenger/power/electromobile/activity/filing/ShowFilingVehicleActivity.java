/*
 * Shows one already-filed vehicle as read-only text and photos. bindView takes the
 * VehicleFilingInfo.DataBean passed in the launching Intent under the key "data" and keeps it in
 * mData. It then calls updateVerhicleData, which copies the record's fields into the bound views
 * and loads the invoice and vehicle photos with Picasso. bindView relies on the views already
 * being bound, since it uses the toolbar at once. The toolbar's navigation button and the
 * completion button both just finish the activity, and the presenter's view callbacks are left
 * empty because this screen makes no request.
 */
package torlaza.lulong.messenger.power.electromobile.activity.filing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleFilingInfo;

public class ShowFilingVehicleActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.show_filing_vehicle_photo)
    ImageView ivVehiclePhoto;
    @BindView(R.id.show_filing_invoice_photo)
    ImageView ivInvoice;
    @BindView(R.id.show_filing_outlets)
    TextView tvOutlets;
    @BindView(R.id.show_filing_vehicle_type_tv)
    TextView tvType;
    @BindView(R.id.show_filing_vehicle_brand_tv)
    TextView tvBrand;
    @BindView(R.id.show_filing_vehicle_color)
    TextView tvColor;
    @BindView(R.id.show_filing_vehicle_purchasing_date_tv)
    TextView tvPurchasingDate;
    @BindView(R.id.filing_vehicle_num_et_content)
    FrameLayout lyVehicleContent;
    @BindView(R.id.show_filing_vehicle_num_et)
    TextView etVehicleNum;

    @BindView(R.id.show_filing_vehicle_machine_num_et)
    TextView etVehicleMachineNum;
    @BindView(R.id.show_filing_vehicle_vin_num_et)
    TextView etVIN;
    @BindView(R.id.show_filing_vehicle_remark_et)
    TextView etRemark;
    @BindView(R.id.show_filing_vehicle_price_et)
    TextView etPrice;
    @BindView(R.id.show_btn_filing_complete)
    Button btnComplete;

    /**
     * The record on display; set once in bindView from the Intent extra and read only by
     * updateVerhicleData.
     */
    private VehicleFilingInfo.DataBean mData;

    @Override
    protected void initPresenter() {
        mPresenter = new FilingInfoPrenenter(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The caller must put a serializable VehicleFilingInfo.DataBean under "data", because
        // updateVerhicleData dereferences mData right after this line with no null check.
        mData = (VehicleFilingInfo.DataBean) getIntent().getSerializableExtra("data");
        updateVerhicleData();
    }

    private void updateVerhicleData() {
        // Each photo is scaled to fill a 230 by 160 pixel box and cropped around its centre, so
        // images of any aspect ratio take up the same area.
        Picasso.with(this).load(mData.getVehicleBuyCertificateImgUrl()).resize(230, 160).centerCrop().into(ivInvoice);
        Picasso.with(this).load(mData.getVehicleImgUrl()).resize(230, 160).centerCrop().into(ivVehiclePhoto);
        tvOutlets.setText(mData.getOutletsName());
        tvType.setText(mData.getVehicleTypeName());
        tvBrand.setText(mData.getVehicleBrandName());
        tvColor.setText(mData.getVehicleColorName());
        tvPurchasingDate.setText(mData.getVehicleBuyDate());
        etVehicleMachineNum.setText(mData.getMotorCode());
        etVIN.setText(mData.getVINCode());
        etRemark.setText(mData.getFilingVehicleRemarks());
        etPrice.setText(mData.getVehiclePrice());
        // A vehicle without an assigned plate still shows its code, with "（临时）" appended to mark
        // it as temporary; for example, code "A123" appears as "A123（临时）".
        if (mData.isIsHaveVehicleCode()) {
            etVehicleNum.setText(mData.getVehicleCode());
        } else {
            etVehicleNum.setText(mData.getVehicleCode() + "（临时）");
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_show_filing_vehicle_info;
    }

    /**
     * Nothing to load here, because all displayed data comes from the Intent in bindView.
     */
    @Override
    public void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void showLoading() {

    }

    /**
     * The generated binding attaches this to the completion button through a debouncing listener;
     * it only closes the screen.
     */
    @OnClick(R.id.show_btn_filing_complete)
    public void closeShowView() {
        finish();
    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showNoNet() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void showFaild() {

    }


}
