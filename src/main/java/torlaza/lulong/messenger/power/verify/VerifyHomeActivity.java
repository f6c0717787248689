/*
 * The entry screen of the verification flow. It shows a centre image that spins while the screen
 * is in the foreground, and two buttons: one opens VerifyUserInfoActivity to start a verification,
 * the other opens VerifyOrderRecordActivity. VerifyHomeActivity_ViewBinding fills the bound fields
 * and routes clicks to startVerify and verifyRecord. The animator is built in onResume and
 * cancelled in onPause, so it only runs while the screen is visible.
 */
package torlaza.lulong.messenger.power.verify;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.base.BaseActivity;

public class VerifyHomeActivity extends BaseActivity {

    @BindView(R.id.verify_home_center_iv)
    ImageView ivCenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Null until the first onResume, and replaced by a new animator on every resume.
     */
    private ObjectAnimator animator;

    @OnClick(R.id.verify_start_tv)
    public void startVerify(){
        Intent intent = new Intent(this, VerifyUserInfoActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.home_verify_record_tv)
    public void verifyRecord(){
        Intent intent = new Intent(this, VerifyOrderRecordActivity.class);
        startActivity(intent);
    }

    /**
     * Only the toolbar back arrow is wired here, and it closes the screen. The two buttons get
     * their clicks from the binding class.
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_verify_home;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showFaild() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showNoNet() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause can run before any animator has been created, so the null check is needed.
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rotates from 0 to 360 degrees over 3000 ms with a linear interpolator, restarting
        // forever. The result is one full turn every 3 seconds at constant speed. The animator
        // cancelled in the previous onPause is simply replaced.
        animator = ObjectAnimator.ofFloat( ivCenter,"rotation",0,360);
        animator.setDuration(3000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }
}
