/*
 * Heart-rate page fragment that only names its layout; every view callback and the presenter setup
 * are empty overrides.
 */
package torlaza.lulong.messenger.power.wristbands.fragment.heartrate;

import android.os.Bundle;
import android.view.View;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseFragment;

public class HeartRateFragment extends BaseFragment<HeartRatePrenenter> implements HeartRateContract.View {
    /**
     * Sets an empty Bundle so getArguments is not null for a fragment made this way.
     */
    public static HeartRateFragment newInstance() {
        HeartRateFragment heartRateFragment = new HeartRateFragment();
        heartRateFragment.setArguments(new Bundle());
        return heartRateFragment;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }

    /**
     * Gives the heart_rate_fragment layout id as the content of this page.
     */
    @Override
    public int getContentLayout() {
        return R.layout.heart_rate_fragment;
    }

    @Override
    public void initData() {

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
    protected void initPresenter() {

    }

    @Override
    public void showNoNet() {

    }
}
