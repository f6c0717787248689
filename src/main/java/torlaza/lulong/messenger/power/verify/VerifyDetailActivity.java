/*
 * Shows the outcome of a finished identity comparison, read entirely from the launching Intent. An
 * integer under "a-state" picks the status headline and explanation, and a serialized
 * VerifyRecord.DataBean under "data" supplies the name, ID card number and phone. Nothing is
 * fetched on this screen: bindView fills the views once, and the VerifyContract.View callbacks
 * have empty bodies.
 */
package torlaza.lulong.messenger.power.verify;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.bean.AddVerifyRecord;
import torlaza.lulong.messenger.power.bean.CancelOrder;
import torlaza.lulong.messenger.power.bean.CreateOrder;
import torlaza.lulong.messenger.power.bean.OrderRecord;
import torlaza.lulong.messenger.power.bean.PayMoney;
import torlaza.lulong.messenger.power.bean.VOrder;
import torlaza.lulong.messenger.power.bean.VUpload;
import torlaza.lulong.messenger.power.bean.VerifyRecord;
import torlaza.lulong.messenger.power.bean.WXPayParam;

public class VerifyDetailActivity extends BaseActivity<VerifyPrenenter> implements VerifyContract.View {

    @BindView(R.id.verify_detail_name_tv)
    TextView tvUser;
    @BindView(R.id.verify_detail_idcard_tv)
    TextView tvIdcard;
    @BindView(R.id.verify_detail_phone_tv)
    TextView tvPhone;
    @BindView(R.id.verify_detail_state_tv)
    TextView tvState;
    @BindView(R.id.verify_state_details_tv)
    TextView tvDetails;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public int getContentLayout() {
        return R.layout.activity_verify_detail;
    }

    @Override
    protected void initPresenter() {
        mPresenter=new VerifyPrenenter(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View rootView, Bundle savedInstanceState) {
        // A missing "a-state" extra yields 0, which matches neither branch below, so the two
        // status views keep the text the layout gives them; the same holds for any value other
        // than 1 or 2.
        int state=getIntent().getIntExtra("a-state",0);
        // Null when the "data" extra is absent; the cast throws ClassCastException if the extra
        // holds a different Serializable type.
        VerifyRecord.DataBean dataBean= (VerifyRecord.DataBean) getIntent().getSerializableExtra("data");
        // 1: recognized, 2: not matched
        if(state==1){
            tvState.setText("认证成功");
            tvDetails.setText("经过人像比对，您的信息真实有效");
        }else if(state==2){
            tvState.setText("认证失败");
            tvDetails.setText("经过人像比对，您的信息与人像不匹配");
        }
        // Without a record the three detail views keep their layout text instead of failing.
        if(dataBean!=null){
            tvUser.setText(dataBean.getAuthenticationUser());
            tvIdcard.setText(dataBean.getAuthenticationCardId());
            tvPhone.setText(dataBean.getAuthenticationPhone());
        }

        // The toolbar's navigation icon closes this screen and returns to the activity that
        // started it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VerifyDetailActivity.this.finish();
            }
        });
    }

    /**
     * The presenter callbacks from here to the end of the class do nothing on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showFaild() {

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
    public void showRecordResult(VerifyRecord data) {

    }

    @Override
    public void showCreateOrderResult(CreateOrder order) {

    }

    @Override
    public void showOrderRecordResult(OrderRecord record) {

    }

    @Override
    public void showWXParam(WXPayParam param) {

    }

    @Override
    public void showMoney(PayMoney record) {

    }

    @Override
    public void showAddRecordResult(AddVerifyRecord record) {

    }

    @Override
    public void showUploadImageResult(VUpload vUpload) {

    }

    @Override
    public void showVOrder(VOrder order) {

    }

    @Override
    public void showCancelOrder(CancelOrder order) {

    }

    @Override
    public void showAddRecordResultEnd(AddVerifyRecord record) {

    }
}
