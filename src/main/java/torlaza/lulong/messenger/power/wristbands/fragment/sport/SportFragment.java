/*
 * Sport page fragment that shows a circular progress view. It is typed on the heart-rate presenter
 * and view contract, and every callback except bindView is empty.
 */
package torlaza.lulong.messenger.power.wristbands.fragment.sport;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseFragment;
import torlaza.lulong.messenger.power.wristbands.fragment.heartrate.HeartRateContract;
import torlaza.lulong.messenger.power.wristbands.fragment.heartrate.HeartRatePrenenter;
import torlaza.lulong.messenger.power.wristbands.view.CircleProgress;

public class SportFragment extends BaseFragment<HeartRatePrenenter> implements HeartRateContract.View {

    /**
     * Attaches an empty Bundle so getArguments is not null for fragments made here.
     */
    public static SportFragment newInstance() {
        SportFragment sportFragment = new SportFragment();
        sportFragment.setArguments(new Bundle());
        return sportFragment;
    }

    /**
     * Left package-private so SportFragment_ViewBinding can assign it directly.
     */
    @BindView(R.id.progress)
    CircleProgress circleProgress;

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Shows a fixed value of 70. circleProgress must already be bound at this point, or this
        // line throws NullPointerException.
        circleProgress.setProgress(70);
    }

    @Override
    public int getContentLayout() {
        return R.layout.sport_fragment;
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
