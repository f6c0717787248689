/*
 * Builds or restores three root fragments and keeps them in an array indexed by tab position. The
 * same click listener is attached to every bottom tab view. lastPosition is the shared state: it
 * names both the shown fragment and the selected tab. Each tab switch hides the old fragment and
 * deselects the old tab before lastPosition moves. On restore, the fragment left visible decides
 * the starting tab instead of the default.
 */
package torlaza.lulong.messenger.power.electromobile;

import android.os.Bundle;
import android.view.View;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.base.SupportFragment;
import torlaza.lulong.messenger.power.electromobile.fragment.home.HomeFragment;
import torlaza.lulong.messenger.power.electromobile.fragment.news.NewsFragment;
import torlaza.lulong.messenger.power.electromobile.fragment.personal.PersonalFragment;

/**
 * The e-bike app: map, news and personal tabs as three root fragments in one container, switched by
 * the bottom bar; the map shows first. The portal starts it with extra "vehicleID" after Login.
 */
public class MainActivity extends BaseActivity {

    /**
     * These indices address both fragments and tabs, so the two arrays must list the tabs in the
     * same order.
     */
    private static final int FIRST = 0;
    private static final int SECOND = 1;
    private static final int THIRD = 2;

    private SupportFragment[] fragments = new SupportFragment[3];
    private View[] tabs;
    /**
     * Index of the fragment being shown and the tab being selected. It starts at the first tab on
     * a fresh launch.
     */
    private int lastPosition = FIRST;

    @Override
    public int getContentLayout() {
        return R.layout.electro_activity_main;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void bindView(View mRootView, Bundle savedInstanceState) {
        // This is null when the extra is absent, and it is passed unchanged to the map and
        // personal fragments.
        String vehicleID = getIntent().getStringExtra("vehicleID");
        SupportFragment firstFragment = findFragment(HomeFragment.class);
        // No map fragment means a fresh start; otherwise the restored fragments are reused.
        if (firstFragment == null) {
            fragments[FIRST] = HomeFragment.newInstance(vehicleID);
            fragments[SECOND] = NewsFragment.newInstance();
            fragments[THIRD] = PersonalFragment.newInstance(vehicleID);
            // lastPosition is 0 here, so the delegate shows the map fragment and adds the other
            // two hidden.
            getSupportDelegate().loadMultipleRootFragment(R.id.main_container_fl, lastPosition,
                    fragments[FIRST],
                    fragments[SECOND],
                    fragments[THIRD]);
        } else {
            fragments[FIRST] = firstFragment;
            // Precondition: all three fragments were restored together, because the loop below
            // calls isHidden on each one.
            fragments[SECOND] = findFragment(NewsFragment.class);
            fragments[THIRD] = findFragment(PersonalFragment.class);
            // Picks the non-hidden fragment as the current tab. For example, if only news is
            // visible, lastPosition becomes 1.
            for (int i = FIRST; i <= THIRD; i++) {
                if (!fragments[i].isHidden()) {
                    lastPosition = i;
                }
            }
        }

        tabs = new View[]{findViewById(R.id.main_tab_home), findViewById(R.id.main_tab_news), findViewById(R.id.main_tab_personal)};
        // The listener finds the clicked tab's index. Only when that index differs from
        // lastPosition does it show the new fragment, hide the old one and deselect the old tab.
        // Clicking the current tab just keeps it selected.
        View.OnClickListener onTab = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = FIRST; i <= THIRD; i++) {
                    if (tabs[i] == v && i != lastPosition) {
                        getSupportDelegate().showHideFragment(fragments[i], fragments[lastPosition]);
                        tabs[lastPosition].setSelected(false);
                        lastPosition = i;
                    }
                }
                v.setSelected(true);
            }
        };
        for (View tab : tabs) {
            tab.setOnClickListener(onTab);
        }
        // Marks the starting tab so it matches the default or restored fragment.
        tabs[lastPosition].setSelected(true);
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
