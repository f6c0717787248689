/*
 * Shows one vehicle filing record, fetched by the id the record list passes in. bindView sets up a
 * horizontal photo strip and requests the record. showRecordDetail then fills the photos, vehicle,
 * owner, optional proxy and chip fields from the reply. When no chip code is present the chip
 * field shows a bind label in red, and tapping it opens BindChipActivity with the vehicle code;
 * the label text itself is what bindChip tests.
 */
package torlaza.lulong.messenger.power.electromobile.activity.register;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.electromobile.activity.chip.BindChipActivity;
import torlaza.lulong.messenger.power.electromobile.adapter.CompletedPhotoAdapter;
import torlaza.lulong.messenger.power.electromobile.bean.CompletedPhoto;
import torlaza.lulong.messenger.power.electromobile.bean.ProxyRegistedRecord;
import torlaza.lulong.messenger.power.electromobile.bean.ProxyRegistedRecordDetail;
import torlaza.lulong.messenger.power.electromobile.bean.Weather;
import torlaza.lulong.messenger.power.electromobile.net.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProxyRegistedRecordDetailActivity extends BaseActivity<RegisterProxyPrenenter> implements RegisterProxyContract.View {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.detail_filing_photos_recyclerview)
    RecyclerView photoRecyclerView;
    @BindView(R.id.detail_filing_vehicle_type_tv)
    TextView tvType;
    @BindView(R.id.detail_filing_vehicle_brand_tv)
    TextView tvBrand;
    @BindView(R.id.detail_filing_vehicle_color_tv)
    TextView tvColor;
    @BindView(R.id.detail_filing_vehicle_price_tv)
    TextView tvPrice;
    @BindView(R.id.detail_filing_vehicle_purchasing_date_tv)
    TextView tvPurchaseDate;
    @BindView(R.id.detail_filing_vehicle_machine_tv)
    TextView tvMachineCode;
    @BindView(R.id.detail_filing_vehicle_vin_tv)
    TextView tvVIN;
    @BindView(R.id.detail_filing_vehicle_vehicle_code_tv)
    TextView tvVehicleCode;
    @BindView(R.id.detail_filing_proxy_name_tv)
    TextView tvProxyName;
    @BindView(R.id.detail_filing_idcard_tv)
    TextView tvCertificate;
    @BindView(R.id.detail_filing_proxy_certificate_tv)
    TextView tvProxyCetificate;
    @BindView(R.id.detail_filing_proxy_certificate_type_tv)
    TextView tvProxyCetificateType;
    @BindView(R.id.detail_filing_proxy_address_tv)
    TextView tvProxyAddress;
    @BindView(R.id.detail_filing_proxy_phone_tv)
    TextView tvProxyPhone;
    @BindView(R.id.detail_filing_chip_tv)
    TextView tvChipID;
    @BindView(R.id.detail_filing_date)
    TextView tvFIlingDate;

    @BindView(R.id.detail_proxy_info_ll)
    LinearLayout proxyInfoLinearLayout;
    @BindView(R.id.detail_filing_outlets)
    TextView tvOutlets;

    @BindView(R.id.detail_filing_owner_name_tv)
    TextView tvOwnerName;

    @BindView(R.id.filing_owner_certificate_type)
    TextView tvCertificateType;

    @BindView(R.id.detail_filing_phone_tv)
    TextView tvOwnerPhone;

    private CompletedPhotoAdapter adapter;

    /**
     * Backing list of the photo adapter. It is cleared at the start of each reply and filled only
     * by initPhoto, so its order is the order of the initPhoto calls.
     */
    List<CompletedPhoto> photoList = new ArrayList<>();

    @Override
    protected void initPresenter() {
        mPresenter = new RegisterProxyPrenenter(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_proxy_registed_record_detail;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        // The filing id the record list puts under "id". It is passed on as is, even if the extra
        // is absent.
        String id = getIntent().getStringExtra("id");

        adapter = new CompletedPhotoAdapter(R.layout.completed_photo_recyclerview_item, photoList);
        View emptyView = LayoutInflater.from(ProxyRegistedRecordDetailActivity.this).inflate(R.layout.layout_empty, null, false);
        adapter.setEmptyView(emptyView);

        photoRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        photoRecyclerView.setAdapter(adapter);

        adapter.setNewData(photoList);

        detail(id);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Unlike the list request, FilingId goes straight into params with no JSON wrapper. The
     * resulting string and the method name go to the presenter, and showRecordDetail takes the
     * resulting record.
     */
    public void detail(String id) {

        Map<String, String> params = new HashMap<>();

        params.put("FilingId", id);

        String sign = Node.getRequestParams("GetVehicleFiling", params, "");

        mPresenter.registerRecordDetail("GetVehicleFiling", sign);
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
    public void showRegister(Weather weathers) {

    }

    @Override
    public void showRecord(ProxyRegistedRecord model) {

    }

    @Override
    public void showRecordDetail(ProxyRegistedRecordDetail model) {

        hideLoadingDialog();

        // Cleared before the reply is checked, so the old photos are dropped even when the reply
        // is null or its code isn't 0.
        photoList.clear();

        if (model != null && model.getCode() == 0) {
            ProxyRegistedRecordDetail.DataBean data = model.getData();

            if (data != null) {

                String photo1 = data.getVehicleImgUrl();
                String photo2 = data.getVehicleImg1Url();
                String photo3 = data.getVehicleImg2Url();
                String photo4 = data.getVehicleImg3Url();
                String photo5 = data.getVehicleImg4Url();
                String photo6 = data.getVehicleBuyCertificateImgUrl();


                // The purchase proof comes first, then the five vehicle views. Missing paths are
                // left out rather than shown as empty tiles, so a record with only two images
                // shows two.
                initPhoto(photo6, "购买凭证");
                initPhoto(photo1, "侧面");
                initPhoto(photo2, "前面");
                initPhoto(photo3, "后面");
                initPhoto(photo4, "左前方");
                initPhoto(photo5, "右前方");

                adapter.notifyDataSetChanged();

                // Vehicle fields are shown as the bean returns them, without formatting.
                tvType.setText(data.getVehicleTypeName());
                tvBrand.setText(data.getVehicleBrandName());
                tvColor.setText(data.getVehicleColorName());
                tvPurchaseDate.setText(data.getVehicleBuyDate());
                tvOutlets.setText(data.getOutletsName());

                tvVehicleCode.setText(data.getVehicleCode());
                tvMachineCode.setText(data.getMotorCode());
                tvVIN.setText(data.getVINCode());
                tvFIlingDate.setText(data.getRegisterTime());
                tvPrice.setText(data.getVehiclePrice());

                String realName_Proxy = data.getRealName_Proxy();

                // The proxy block shows only for a non-empty name that isn't the literal text
                // "null". Otherwise the whole block is hidden.
                if (!TextUtils.isEmpty(realName_Proxy) && !realName_Proxy.equalsIgnoreCase("null")) {
                    proxyInfoLinearLayout.setVisibility(View.VISIBLE);

                    tvProxyName.setText(realName_Proxy);
                    tvProxyAddress.setText(data.getLinkAddress_Proxy());
                    tvProxyCetificate.setText(data.getIdentityID_Proxy());
                    int identityIDType_proxy = data.getIdentityIDType_Proxy();
                    // Maps proxy identity type codes 0 to 5 to labels. Any other code leaves the
                    // label's previous text.
                    switch (identityIDType_proxy) {
                        case 0:
                            tvProxyCetificateType.setText("身份证");
                            break;
                        case 1:
                            tvProxyCetificateType.setText("居住证");
                            break;
                        case 2:
                            tvProxyCetificateType.setText("台胞证");
                            break;
                        case 3:
                            tvProxyCetificateType.setText("港澳通行证");
                            break;
                        case 4:
                            tvProxyCetificateType.setText("军人证");
                            break;
                        case 5:
                            tvProxyCetificateType.setText("护照");
                            break;
                        default:
                            break;
                    }
                    tvProxyPhone.setText(data.getPhone_Proxy());
                } else {
                    proxyInfoLinearLayout.setVisibility(View.GONE);
                }

                // An empty device code shows the bind label in red, which bindChip recognises by
                // its text. A present code is shown in grey, and tapping it does nothing.
                if (TextUtils.isEmpty(data.getDeviceCode())) {
                    tvChipID.setText("立即绑定");
                    tvChipID.setTextColor(Color.parseColor("#ea3e3a"));
                } else {
                    tvChipID.setText(data.getDeviceCode());
                    tvChipID.setTextColor(Color.parseColor("#666666"));
                }

                // Owner fields are filled whether or not the proxy block is shown.
                tvOwnerName.setText(data.getRealName());
                tvOwnerPhone.setText(data.getPhone());
                tvCertificate.setText(data.getIdentityID());
            }
        }
    }


    /**
     * Acts only while the chip field shows the bind label. It passes the vehicle code as currently
     * displayed, so it depends on showRecordDetail having filled tvVehicleCode.
     */
    @OnClick(R.id.detail_filing_chip_tv)
    public void bindChip() {

        if (tvChipID.getText().toString().equals("立即绑定")) {

            Intent intent = new Intent(this, BindChipActivity.class);
            intent.putExtra("vehicleCode", tvVehicleCode.getText().toString());
            startActivity(intent);
        }
    }

    /**
     * Adds a photo with its position label only when the path is non-empty and doesn't end with
     * "TemplateId=", that is, has nothing after that parameter.
     */
    private void initPhoto(String path, String location) {
        if (!TextUtils.isEmpty(path) && !path.endsWith("TemplateId=")) {
            photoList.add(new CompletedPhoto(path, location));
        }
    }
}
