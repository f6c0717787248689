/*
 * Collects a chip ID, a phone number and a vehicle code, checks them, and sends a chip-binding
 * request through ChipPrenenter. The vehicle code is prefilled from the launching intent. Tapping
 * the complete button runs complete(), which validates the input and hands off to chipInfo().
 * chipInfo() packs the fields into a request string for the presenter, whose success callback
 * comes back here in showChipResult(). The button background follows the EditTextCheckUtil
 * listener registered in bindView().
 */
package torlaza.lulong.messenger.power.electromobile.activity.chip;

import android.content.Intent;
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

import com.google.gson.Gson;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.electromobile.activity.search.SearchUserActivity;
import torlaza.lulong.messenger.power.electromobile.bean.FilingInfo;
import torlaza.lulong.messenger.power.electromobile.net.Node;
import torlaza.lulong.messenger.power.util.EditTextCheckUtil;
import torlaza.lulong.messenger.power.util.IEditTextChangeListener;
import torlaza.lulong.messenger.power.util.PhoneFormatCheckUtils;
import torlaza.lulong.messenger.power.util.PrefsUtils;
import torlaza.lulong.messenger.power.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

public class BindChipActivity extends BaseActivity<ChipPrenenter> implements ChipContract.View {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.bind_chip_id_et)
    TextView chipIDEt;
    @BindView(R.id.bind_chip_vehicle_code_et)
    TextView vehicleCodeEt;
    @BindView(R.id.bind_chip_phone_et)
    EditText phoneEt;
    @BindView(R.id.bind_chip_complete)
    Button btnComplete;


    /**
     * The checks run in a fixed order and only the first failure is shown, as a short centered
     * toast; the request is sent only when all four pass.
     */
    @OnClick(R.id.bind_chip_complete)
    public void complete() {
        String chipID = chipIDEt.getText().toString();
        String phoneNum = phoneEt.getText().toString();
        String vehicleCode = vehicleCodeEt.getText().toString();
        if (TextUtils.isEmpty(chipID)) {
            ViewUtil.showToastGravityCenter(BindChipActivity.this, "芯片ID不能为空", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(phoneNum)) {
            ViewUtil.showToastGravityCenter(BindChipActivity.this, "手机号不能为空", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(vehicleCode)) {
            ViewUtil.showToastGravityCenter(BindChipActivity.this, "车牌号不能为空", Toast.LENGTH_SHORT);
        }else if (phoneNum.length()!=11||!PhoneFormatCheckUtils.isPhoneLegal(phoneNum)) {
            ViewUtil.showToastGravityCenter(BindChipActivity.this, "手机号有误", Toast.LENGTH_SHORT);
        } else {
            chipInfo(vehicleCode,chipID, phoneNum);
        }
    }

    /**
     * The loading dialog is shown before the request is built. The four fields are serialized with
     * Gson into one JSON string and stored under the single key Data. Node.getRequestParams then
     * combines that map with the operation name and the saved user token into the string the
     * presenter sends.
     */
    private void chipInfo(String vehicleCode,String chipCode,String phone) {
        showLoadingDialog();
        Map<String, Object> parms = new HashMap<>();
        Map<String, String> mm = new HashMap<>();
        parms.put("UserId", PrefsUtils.getCfg(BindChipActivity.this, "e-userID", ""));
        parms.put("VehicleCode", vehicleCode);
        parms.put("ChipCode", chipCode);
        parms.put("Phone", phone);
        mm.put("Data", new Gson().toJson(parms));
        String param = Node.getRequestParams("BandChip", mm,PrefsUtils.getCfg(this, "userToken",""));
        // The same operation name is passed again as the presenter's urlName argument.
        mPresenter.chipInfo("BandChip", param);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_chip;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The vehicle code comes from the intent extra vehicleCode, so the screen relies on its
        // launcher to supply it.
        String vehicleCode=getIntent().getStringExtra("vehicleCode");
        vehicleCodeEt.setText(vehicleCode);
        // All three fields are registered with the checker for the complete button. The static
        // listener set next switches the button between the active and inactive corner drawables
        // each time the checker reports whether the check passed.
        new EditTextCheckUtil.textChangeListener(btnComplete).addAllEditText(chipIDEt, vehicleCodeEt, phoneEt);
        EditTextCheckUtil.setChangeListener(new IEditTextChangeListener() {
            @Override
            public void textChange(boolean checkPass) {
                if (checkPass) {
                    btnComplete.setBackgroundResource(R.drawable.btn_with_corner_actived);
                } else {
                    btnComplete.setBackgroundResource(R.drawable.btn_with_corner_nonactived);
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initPresenter() {
        // The presenter gets this activity as its context, which it later hands to each
        // BaseObserverForWS.
        mPresenter = new ChipPrenenter(BindChipActivity.this);
    }

    @Override
    public void onRetry() {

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
    public void showChipResult(FilingInfo filingInfo) {
        // Only a non-null result with code 0 confirms the binding, opens SearchUserActivity and
        // closes this screen; any other result leaves the form as it is.
        if (filingInfo!=null){
            if (filingInfo.getCode()==0){
                Toast.makeText(this, "绑定成功", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this,SearchUserActivity.class));
                this.finish();
            }
        }
    }
}
