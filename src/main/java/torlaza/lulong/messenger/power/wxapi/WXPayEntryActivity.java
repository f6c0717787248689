/*
 * Receives WeChat SDK results for this app: onCreate and onNewIntent hand the launching Intent to
 * the SDK, which calls back onReq or onResp. A pay response shows a toast, forwards the result
 * code to PayResultActivity and closes this screen, while the view callbacks from the contract do
 * nothing.
 */
package torlaza.lulong.messenger.power.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.util.ViewUtil;
import torlaza.lulong.messenger.power.verify.PayResultActivity;

//微信支付结果的回调界面
public class WXPayEntryActivity extends BaseActivity<WXPayPrenenter> implements IWXAPIEventHandler,WXPayContract.View{

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private IWXAPI api;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API has to exist before handleIntent runs, both here and in onNewIntent; an
        // exception while handling is only printed, which leaves the screen open.
        api = WXAPIFactory.createWXAPI(WXPayEntryActivity.this,APP_ID,false);
        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initPresenter() {
        // The activity serves as both the presenter's Context and its view.
        mPresenter = new WXPayPrenenter(this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent returning the newest Intent before that Intent goes to the
        // SDK.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // type 5 is the pay response
        if (baseResp.getType() == 5) {
            int errCode = baseResp.errCode;
            Intent intent = new Intent(this,PayResultActivity.class);
            // The "state" extra always equals errCode: 0 on success, and any other code, such as
            // -1, is copied as it is.
            if (errCode == 0) {
                ViewUtil.showToastGravityCenter(this,"支付成功！",0);
                intent.putExtra("state",0);
            }else {
                intent.putExtra("state",errCode);
                ViewUtil.showToastGravityCenter(this,"支付失败",0);
            }
            startActivity(intent);
            // finish removes this screen so that pressing back does not return to it; responses of
            // other types skip all of this and the screen stays.
            finish();
        }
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
    public void initData() {

    }

    @Override
    public void bindView(android.view.View view, Bundle savedInstanceState) {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_wx_pay;
    }
}
