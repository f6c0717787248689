/*
 * Displays a completed filing record for a manager. bindView reads a filing id from the Intent and
 * sets up a horizontal photo strip whose adapter is given photoList. When the id is present, it
 * shows a loading dialog and asks FilingInfoPrenenter to fetch the record. The presenter answers
 * through showFilingVehicleByFilingId, which hides the dialog, rebuilds photoList from the
 * record's image URLs, fills the vehicle, proxy and chip text views, and shows or hides the proxy
 * block. Of the FilingInfoContract.View callbacks, only that one is implemented here.
 */
package torlaza.lulong.messenger.power.electromobile.activity.filing;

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

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.electromobile.adapter.CompletedPhotoAdapter;
import torlaza.lulong.messenger.power.electromobile.bean.Bind;
import torlaza.lulong.messenger.power.electromobile.bean.CompletedPhoto;
import torlaza.lulong.messenger.power.electromobile.bean.FilingInfo;
import torlaza.lulong.messenger.power.electromobile.bean.FilingVehicleByFilingId;
import torlaza.lulong.messenger.power.electromobile.bean.OwnerInfo;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleByRandomCode;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleFilingInfo;
import torlaza.lulong.messenger.power.electromobile.bean.VehicleProperty;
import torlaza.lulong.messenger.power.electromobile.net.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowManagerFilingVehicleActivity extends BaseActivity<FilingInfoPrenenter> implements FilingInfoContract.View {
    /**
     * Backing list for the photo strip, handed to the adapter; each response clears and refills it
     * in place and then calls notifyDataSetChanged.
     */
    List<CompletedPhoto> photoList = new ArrayList<>();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.completed_filing_outlets)
    TextView tvOutlets;
    @BindView(R.id.completed_filing_vehicle_type_tv)
    TextView tvType;
    @BindView(R.id.completed_filing_vehicle_brand_tv)
    TextView tvBrand;
    @BindView(R.id.completed_filing_vehicle_color_tv)
    TextView tvColor;
    @BindView(R.id.completed_filing_vehicle_purchasing_date_tv)
    TextView tvPurchaseDate;
    @BindView(R.id.completed_filing_vehicle_vehicle_code_tv)
    TextView tvVehicleCode;
    @BindView(R.id.completed_filing_vehicle_machine_tv)
    TextView tvMachineCode;
    @BindView(R.id.completed_filing_vehicle_vin_tv)
    TextView tvVIN;
    @BindView(R.id.completed_filing_proxy_name_tv)
    TextView tvProxyName;
    @BindView(R.id.completed_filing_proxy_certificate_tv)
    TextView tvProxyCetificate;
    @BindView(R.id.completed_filing_proxy_certificate_type_tv)
    TextView tvProxyCetificateType;
    @BindView(R.id.completed_filing_proxy_phone_tv)
    TextView tvProxyPhone;
    @BindView(R.id.completed_filing_proxy_address_tv)
    TextView tvProxyAddress;
    @BindView(R.id.completed_filing_chip_tv)
    TextView tvChipID;
    @BindView(R.id.completed_filing_vehicle_price_tv)
    TextView tvPrice;
    @BindView(R.id.proxy_info_ll)
    LinearLayout proxyLinearlayout;
    @BindView(R.id.completed_filing_photos_recyclerview)
    RecyclerView photoRecyclerView;

    /**
     * Created in bindView and notified once photoList has been refilled.
     */
    private CompletedPhotoAdapter adapter;

    @Override
    protected void initPresenter() {
        mPresenter = new FilingInfoPrenenter(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // 获取档案id
        String filingId = getIntent().getStringExtra("id");
        // photoList is still empty at this point, so the empty layout is what shows until a
        // response arrives.
        adapter = new CompletedPhotoAdapter(R.layout.completed_photo_recyclerview_item, photoList);
        // 空view
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false));
        // Horizontal orientation places the photos side by side in one scrolling row.
        photoRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        photoRecyclerView.setAdapter(adapter);
        adapter.setNewData(photoList);
        // With no id, no request is made and no dialog is shown, so the text fields keep their
        // layout defaults and the strip keeps its empty view.
        if (!TextUtils.isEmpty(filingId)) {
            showLoadingDialog();
            getFilingVehicleByFilingId(filingId);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 根据档案id请求车主/车辆信息
     */
    public void getFilingVehicleByFilingId(String filingId) {
        // The filing id is the only parameter. Node.getRequestParams packs it with the method name
        // "GetFilingVehicleByFilingId" and an empty third argument, and the presenter gets the
        // same name with the packed data; the answer arrives later in showFilingVehicleByFilingId.
        Map<String, String> map = new HashMap<>();
        map.put("FilingId", filingId);
        String data = Node.getRequestParams("GetFilingVehicleByFilingId", map, "");
        mPresenter.getFilingVehicleByFilingId("GetFilingVehicleByFilingId", data);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_show_manager_filing_vehicle;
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
    public void onRetry() {

    }

    @Override
    public void showFaild() {

    }

    @Override
    public void showbindingVehicle(Bind bind) {

    }

    @Override
    public void showUserOwnerInfo(OwnerInfo data) {

    }

    @Override
    public void showVehicleInfo(VehicleFilingInfo data) {

    }

    @Override
    public void showVehicleType(VehicleProperty data) {

    }

    @Override
    public void showVehicleBrand(VehicleProperty data) {

    }

    @Override
    public void showVehicleColor(VehicleProperty data) {

    }

    @Override
    public void showFilingVehicleByRandomCode(VehicleByRandomCode randomCode) {

    }

    /**
     * Handles the response to the request above. The dialog is hidden and photoList is cleared
     * before any check, so a null response or a nonzero code still dismisses the dialog and leaves
     * the text views unchanged. Only code 0 with non-null data fills the screen.
     */
    @Override
    public void showFilingVehicleByFilingId(FilingVehicleByFilingId data) {
        hideLoadingDialog();
        photoList.clear();
        if (data != null && data.getCode() == 0) {
            FilingVehicleByFilingId.DataBean dataBean = data.getData();
            if (dataBean != null) {
                String vehicleImgUrl = dataBean.getVehicleImgUrl();
                String vehicleImg1Url = dataBean.getVehicleImg1Url();
                String vehicleImg2Url = dataBean.getVehicleImg2Url();
                String vehicleImg3Url = dataBean.getVehicleImg3Url();
                String vehicleImg4Url = dataBean.getVehicleImg4Url();
                // Photos are added in a fixed order: the purchase proof first, then the five
                // vehicle views. initPhoto skips unusable URLs, so the strip can hold anywhere
                // from zero to six items.
                initPhoto(dataBean.getVehicleBuyCertificateImgUrl(), "购买凭证");
                initPhoto(vehicleImgUrl, "侧面");
                initPhoto(vehicleImg1Url, "前面");
                initPhoto(vehicleImg2Url, "后面");
                initPhoto(vehicleImg3Url, "左前方");
                initPhoto(vehicleImg4Url, "右前方");
                // A single notification after all the additions refreshes the strip once, not once
                // per photo.
                adapter.notifyDataSetChanged();
                tvType.setText(dataBean.getVehicleTypeName());
                tvBrand.setText(dataBean.getVehicleBrandName());
                tvColor.setText(dataBean.getVehicleColorName());
                tvPurchaseDate.setText(dataBean.getVehicleBuyDate());
                tvOutlets.setText(dataBean.getOutletsName());
                tvVehicleCode.setText(dataBean.getVehicleCode());
                tvMachineCode.setText(dataBean.getMotorCode());
                tvVIN.setText(dataBean.getVINCode());
                tvPrice.setText(dataBean.getVehiclePrice());

                String proxyName = dataBean.getRealName_Proxy();
                // The proxy block appears only for a real name. A blank value, or the literal text
                // "null" in any letter case such as "NULL", hides the block.
                if (!TextUtils.isEmpty(proxyName) && !proxyName.equalsIgnoreCase("null")) {
                    proxyLinearlayout.setVisibility(View.VISIBLE);
                    tvProxyName.setText(proxyName);
                    tvProxyAddress.setText(dataBean.getLinkAddress_Proxy());
                    tvProxyCetificate.setText(dataBean.getIdentityID_Proxy());
                    // Certificate type codes 0 to 5 map to fixed captions; any other code leaves
                    // tvProxyCetificateType showing whatever text it already had.
                    switch (dataBean.getIdentityIDType_Proxy()) {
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
                    }
                    tvProxyPhone.setText(dataBean.getPhone_Proxy());
                    tvProxyAddress.setText(dataBean.getLinkAddress_Proxy());

                } else {
                    proxyLinearlayout.setVisibility(View.GONE);
                }
                String deviceCode = dataBean.getDeviceCode();
                // An empty device code is replaced by a hint saying that no positioning device is
                // installed yet and that one can be fitted at a nearby filing outlet.
                tvChipID.setText(TextUtils.isEmpty(deviceCode) ? "暂无定位设备，请到附近备案网点进行安装" : deviceCode);

            }
        }

    }


    /**
     * Adds a captioned photo only when the URL is non-empty and does not end with "TemplateId=",
     * that is, when the parameter has a value. For example, a URL ending in "TemplateId=" is
     * skipped, while one ending in "TemplateId=7" is kept.
     */
    private void initPhoto(String url, String name) {
        if (!TextUtils.isEmpty(url) && !url.endsWith("TemplateId=")) {
            photoList.add(new CompletedPhoto(url, name));
        }
    }

    @Override
    public void showfilingUser(FilingInfo info) {

    }

}
