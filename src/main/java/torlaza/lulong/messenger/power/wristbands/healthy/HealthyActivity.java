/*
 * Health screen with a toolbar, tabs and a pager of sport and heart-rate pages. bindView builds
 * the tabs, installs the pager adapter from the same title array and links the tabs to the pages,
 * while the other callbacks are empty.
 */
package torlaza.lulong.messenger.power.wristbands.healthy;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.wristbands.adapter.HealthFragmentPagerAdapter;

public class HealthyActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.health_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.health_viewpager)
    ViewPager viewPager;
    /**
     * Keep this order in step with the adapter: index 0 maps to the sport page and index 1 to the
     * heart-rate page.
     */
    private String[] title = {"运动","心率"};

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        // Adds one tab per title, in array order.
        for (int i = 0; i < title.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(title[i]);
            tabLayout.addTab(tab);
        }
        // The toolbar must be set as the support action bar before getSupportActionBar is used, or
        // that call returns null.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        //创建pager,并设置适配器
        viewPager.setAdapter(new HealthFragmentPagerAdapter(getSupportFragmentManager(), title,""));
        //将tablayout和viewpager绑定在一起
        tabLayout.setupWithViewPager(viewPager);


        // Back navigation closes this activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                finish();
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_healthy;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initPresenter() {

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
