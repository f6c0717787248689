/*
 * A screen that shows the phone number passed in the "phone" intent extra, or a "not bound"
 * message when there is none. The toolbar's navigation button closes it. The loading and state
 * callbacks that BaseActivity requires are left empty, because nothing is loaded.
 */
package torlaza.lulong.messenger.power.mvp.account;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;

/**
 * 账户信息：显示账号绑定的手机号（"phone"，没有时提示未绑定）
 */
public class AccountInfoActivity extends BaseActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_account_info;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    public void bindView(View root, Bundle savedInstanceState) {
        // TextUtils.isEmpty treats both a missing extra (null) and an empty string as no number,
        // so both show the fallback text.
        String phone = getIntent().getStringExtra("phone");
        ((TextView) findViewById(R.id.account_phone)).setText(TextUtils.isEmpty(phone) ? "未绑定手机号" : phone);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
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
}
