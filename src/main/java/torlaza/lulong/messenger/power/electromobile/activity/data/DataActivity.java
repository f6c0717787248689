/*
 * Shows a toolbar and two tabs, each backed by a ViewPager page from DataFragmentPagerAdapter,
 * which receives the tab titles and the vehicle id from the launching Intent. After the tabs are
 * laid out, it reaches into the TabLayout's private tab strip by reflection to clear each tab
 * view's padding and give it equal width with side margins.
 */
package torlaza.lulong.messenger.power.electromobile.activity.data;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.electromobile.adapter.DataFragmentPagerAdapter;
import torlaza.lulong.messenger.power.util.DensityUtils;

import java.lang.reflect.Field;

public class DataActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.data_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.data_viewpager)
    ViewPager viewPager;
    /**
     * Tab titles. The same array adds the tabs here and is handed to the pager adapter, so its
     * order pairs each tab with a page.
     */
    private String[] title ={"报警数据","行驶数据"};

    @Override
    public void initData() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_data;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Read under the key "VehicleId" and passed to the adapter unchanged. It is null if the
        // launcher did not supply it.
        String vehicleId=getIntent().getStringExtra("VehicleId");
        for (int i=0;i<title.length;i++){
            TabLayout.Tab tab=tabLayout.newTab();
            tab.setText(title[i]);
            tabLayout.addTab(tab);
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        viewPager.setAdapter(new DataFragmentPagerAdapter(getSupportFragmentManager(),title,vehicleId));
        // setupWithViewPager replaces the tabs added above with tabs built from the adapter's page
        // titles and keeps the selection in sync with swipes.
        tabLayout.setupWithViewPager(viewPager);
        // Posted so it runs after the TabLayout's first layout, when the tab views inside the
        // strip exist.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // Passes 40 px converted to dip for each side; setIndicator then turns the dip
                // value back into pixels using the system display metrics.
                setIndicator(tabLayout,DensityUtils.px2dip(DataActivity.this,40),
                        DensityUtils.px2dip(DataActivity.this,40));
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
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

    // Sets left/right margins on each tab view through the TabLayout's internal tab strip
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // getDeclaredField searches only the exact runtime class, not its superclasses.
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Dip to pixels: at density 2.0, 20 dip becomes 40 px; the cast drops any fraction.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Zero width with weight 1 makes the strip split its width equally among the tabs, and
            // the margins are then taken out of each share.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
