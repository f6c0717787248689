/*
 * Shows a fixed under-construction layout whose toolbar navigation button closes the screen.
 */
package torlaza.lulong.messenger.power.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;

/**
 * BaseActivity is used without a presenter type argument, because this screen has no presenter.
 */
public class UnderConstructionActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * No presenter is created, and the load-state callbacks below are empty, so the screen only
     * displays its layout and closes on navigation.
     */
    @Override
    protected void initPresenter() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_under_construction;
    }

    @Override
    public void bindView(View mRootView, Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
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
