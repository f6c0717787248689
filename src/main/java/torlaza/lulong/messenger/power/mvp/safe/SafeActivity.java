/*
 * Shows the security settings screen: the toolbar's back arrow closes it and the modify-password
 * row opens ModifyActivity. It loads no data and has no presenter, so the BaseActivity hooks are
 * left empty.
 */
package torlaza.lulong.messenger.power.mvp.safe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.mvp.password.ModifyActivity;

/**
 * 安全: the account's security settings, from 我的; 修改密码 opens ModifyActivity.
 */
public class SafeActivity extends BaseActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_safe;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    public void bindView(View root, Bundle savedInstanceState) {
        // Looked up directly in bindView rather than through a binding class.
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.safe_modify_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started without extras or a result request, so this screen learns nothing back
                // from it.
                startActivity(new Intent(SafeActivity.this, ModifyActivity.class));
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void onRetry() {
    }

    /**
     * No request is made, so the loading, success, failure and no-network states need no view
     * change.
     */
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
