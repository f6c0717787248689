/*
 * Hosts two root fragments in one container and swaps them on tab clicks. On a fresh start it
 * creates both and adds them; after recreation it finds them again by their class-name tag.
 * lastPosition is the only state the click handler reads, and it marks both the visible fragment
 * and the selected tab.
 */
package torlaza.lulong.messenger.power;

import android.os.Bundle;
import android.view.View;

import torlaza.lulong.messenger.power.base.BaseActivity;
import torlaza.lulong.messenger.power.base.SupportFragment;
import torlaza.lulong.messenger.power.mvp.home.HomeFragment;
import torlaza.lulong.messenger.power.mvp.mine.MineFragment;

/**
 * The community app (群防群治): 首页 (HomeFragment) and 我的 (MineFragment) as two root fragments,
 * switched by the bottom bar; the one shown gets onSupportVisible.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private static final int FIRST = 0;
    private static final int SECOND = 1;

    /**
     * Indexed by FIRST and SECOND, in the same order as tabs.
     */
    private final SupportFragment[] fragments = new SupportFragment[2];
    private View[] tabs;
    /**
     * Index of the fragment now shown and the tab now selected.
     */
    private int lastPosition = FIRST;

    @Override
    public int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    public void bindView(View root, Bundle savedInstanceState) {
        // The lookup uses the class-name tag that loadMultipleRootFragment gives each fragment, so
        // a non-null result means the FragmentManager restored the fragments after recreation.
        SupportFragment firstFragment = findFragment(HomeFragment.class);
        if (firstFragment == null) {
            fragments[FIRST] = HomeFragment.newInstance();
            fragments[SECOND] = MineFragment.newInstance();
            // Both fragments are added in one synchronous transaction, and only the one at FIRST
            // stays visible.
            getSupportDelegate().loadMultipleRootFragment(R.id.main_container, FIRST, fragments[FIRST], fragments[SECOND]);
        } else {
            fragments[FIRST] = firstFragment;
            fragments[SECOND] = findFragment(MineFragment.class);
            // The restored visibility decides the current tab: if MineFragment is not hidden, the
            // second tab is the current one.
            lastPosition = fragments[SECOND].isHidden() ? FIRST : SECOND;
        }
        tabs = new View[]{findViewById(R.id.main_tab_home), findViewById(R.id.main_tab_mine)};
        for (View tab : tabs) {
            tab.setOnClickListener(this);
        }
        // tabs must follow the fragments order, with index 0 for home and 1 for mine.
        tabs[lastPosition].setSelected(true);
    }

    @Override
    public void onClick(View v) {
        // Any view other than the home tab maps to SECOND; only the two tabs register this
        // listener.
        int position = v.getId() == R.id.main_tab_home ? FIRST : SECOND;
        if (position == lastPosition) {
            return;
        }
        // This runs before lastPosition changes because the old index is what selects the fragment
        // to hide.
        getSupportDelegate().showHideFragment(fragments[position], fragments[lastPosition]);
        tabs[lastPosition].setSelected(false);
        tabs[position].setSelected(true);
        lastPosition = position;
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
