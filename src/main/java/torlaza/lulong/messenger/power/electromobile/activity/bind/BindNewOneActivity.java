/*
 * Binds a vehicle to the stored user by its equipment number, which is typed in or filled from a
 * scan. A text watcher gives the OK button its active look whenever the field holds non-blank
 * text. Pressing OK sends "BindingVehicle" with the user id and number through the presenter, and
 * showBindResult shows a toast and closes the screen when the code is 0. The scan button starts
 * ScanActivity for a result and copies its "scan_data" extra into the field.
 */
package torlaza.lulong.messenger.power.electromobile.activity.bind;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.electromobile.bean.Bind;
import torlaza.lulong.messenger.power.electromobile.net.Node;
import torlaza.lulong.messenger.power.util.PrefsUtils;
import torlaza.lulong.messenger.power.util.ViewUtil;
import torlaza.lulong.messenger.power.scan.ScanActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Des：绑定其中一辆车，根据设备号绑定
 */
public class BindNewOneActivity extends BaseActivity<BindNewOnePrenenter> implements BindNewOneContract.View {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bind_equipment_num)
    EditText etEquipmentNum;
    @BindView(R.id.bind_ok)
    Button btnOk;
    /**
     * Mirrors whether the trimmed field is non-empty; it only drives the button colours and is not
     * checked by bindOK.
     */
    boolean isActived;
    //扫描请求码
    private static final int SCAN_REQUEST_CODE = 102;

    @Override
    protected void initPresenter() {
        mPresenter = new BindNewOnePrenenter(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        etEquipmentNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Because of the trim, "  " counts as empty and turns the button grey, while " A"
                // turns it white on the active background.
                if(editable.toString().trim().length()>0){
                    isActived = true;
                }else{
                    isActived = false;
                }
                setButtonBackground(isActived);
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * 绑定
     */
    @OnClick(R.id.bind_ok)
    public void bindOK() {
        String equipmentNum = etEquipmentNum.getText().toString();
        // An empty field stops here with a centred toast and sends nothing.
        if (TextUtils.isEmpty(equipmentNum)) {
            ViewUtil.showToastGravityCenter(this, "请输入设备号", Toast.LENGTH_SHORT);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("UserId", PrefsUtils.getCfg(this, "e-userID", ""));
        map.put("VehicleCode", equipmentNum);
        // As in the policy request, the method name "BindingVehicle" goes both into the parameter
        // string and to the presenter, so keep the two in step.
        String requestParams = Node.getRequestParams("BindingVehicle", map, "");
        mPresenter.bindingVehicle("BindingVehicle", requestParams);
    }

    /**
     * 扫一扫
     */
    @OnClick(R.id.bind_scan)
    public void scan() {
        startActivityForResult(new Intent(this, ScanActivity.class), SCAN_REQUEST_CODE);
    }

    private void setButtonBackground(boolean isActived) {
        // true gives white text on btn_with_corner_actived; false gives grey #888888 text on
        // btn_with_corner_nonactived.
        btnOk.setTextColor(Color.parseColor(isActived?"#ffffff":"#888888"));
        btnOk.setBackgroundResource(isActived?R.drawable.btn_with_corner_actived:R.drawable.btn_with_corner_nonactived);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match, so a cancelled scan or another request
        // leaves the field as it was.
        if (RESULT_OK == resultCode && SCAN_REQUEST_CODE == requestCode) {
            //设置数据
            String equipmentNum = data.getStringExtra("scan_data");
            // An empty scan value leaves any typed number untouched. setText also fires the
            // watcher, so a scanned number activates the button.
            if (!TextUtils.isEmpty(equipmentNum)) {
                etEquipmentNum.setText(equipmentNum);
            }
        }
    }

    @Override
    public void showBindResult(Bind bind) {
        // A null result or a nonzero code shows no message and keeps the screen open.
        if (bind != null) {
            if (bind.getCode() == 0) {
                ViewUtil.showToastGravityCenter(this, "绑定成功", Toast.LENGTH_SHORT);
                finish();
            }
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_bind_new_one;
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
