/*
 * Shows the user's points screen: a toolbar, three summary numbers and two tabs backed by
 * PointsSingleFragment pages. bindView builds the tabs and pager first, then shows a loading
 * dialog and asks the presenter for the totals using the token stored in preferences.
 * showPointsResult hides the dialog and fills the numbers when the reply's code is "0" and it
 * carries data. The shop and detail icons open their own activities, and the toolbar's navigation
 * button closes this one; the remaining view callbacks do nothing.
 */
package torlaza.lulong.messenger.power.mvp.points;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.adapter.HomeFragmentPagerAdapter;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.bean.Points;
import torlaza.lulong.messenger.power.mvp.webview.PointsDetailActivity;
import torlaza.lulong.messenger.power.mvp.webview.ShopActivity;
import torlaza.lulong.messenger.power.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分界面
 */
public class PointsActivity extends BaseActivity<PointsPrenenter> implements PointsContract.View {

    /**
     * A label's position is also the type handed to its fragment, so position 0 loads point
     * history and 1 loads reward history.
     */
    private String[] title = new String[]{"积分", "奖励金"};
    /**
     * Filled in tab order and given to the pager adapter together with title, so fragments and
     * labels line up by position.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @BindView(R.id.points_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.points_vp)
    ViewPager viewPager;
    @BindView(R.id.points_sum_num)
    TextView tvSum;
    @BindView(R.id.points_reward_num)
    TextView tvReward;
    @BindView(R.id.points_available_num)
    TextView tvAvailable;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.point_shop_iv)
    ImageView ivShop;
    @BindView(R.id.point_detail_iv)
    ImageView ivPointsDetail;

    @Override
    public int getContentLayout() {
        return R.layout.activity_points;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new PointsPrenenter(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        initView();

        // The dialog is hidden in showPointsResult; this class has no other place that hides it.
        showLoadingDialog();
        // The token is read from preferences under the key "token".
        mPresenter.getPoint(PrefsUtils.getCfg(this, "token", ""));
    }

    private void initView() {

        // One tab and one fragment are made per title, so adding a title adds a page whose type is
        // its index.
        for (int i = 0; i < title.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(title[i]);
            tabLayout.addTab(tab);
            fragmentList.add(PointsSingleFragment.newInstance(i));
        }
        viewPager.setAdapter(new HomeFragmentPagerAdapter(getSupportFragmentManager(), title, fragmentList));
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the adapter must
        // be set first; the tabs added in the loop are replaced by that rebuild.
        tabLayout.setupWithViewPager(viewPager);

        //  toolbar返回键关闭页面
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PointsActivity.this, ShopActivity.class);
                startActivity(intent);
            }
        });
        ivPointsDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PointsActivity.this, PointsDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showPointsResult(Points points) {
        hideLoadingDialog();
        // points is tested before getCode is read and getData before its fields are used; any code
        // other than "0" leaves the numbers as they were.
        if (points != null && points.getCode().equals("0") && points.getData() != null) {
            Points.DataBean data = points.getData();
            // Appending "" turns each count into text, e.g. a total of 120 is shown as "120".
            tvSum.setText(data.getTotalCount()+"");
            tvAvailable.setText(data.getCanUseCount()+"");
            tvReward.setText(data.getCanUseBonus()+"");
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
}
