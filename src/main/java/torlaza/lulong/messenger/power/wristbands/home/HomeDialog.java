/*
 * A dialog that slides a menu in from the right when shown and slides it back out before it
 * closes. The constructor reads the display metrics from the owning activity. onCreate uses that
 * width to size the menu LinearLayout and to set deltaX, the horizontal offset that show and
 * dismiss animate translationX from and to. dismiss only closes the window once the slide-out
 * animation ends.
 */
package torlaza.lulong.messenger.power.wristbands.home;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import torlaza.lulong.messenger.power.R;

/**
 * 手环首页 popwindow dialog
 */

public class HomeDialog extends Dialog {

    private final DisplayMetrics dm ;
    @LayoutRes
    private int layout;
    /**
     * Off-screen offset in pixels, screen width minus 30, for example 1050 on a 1080-pixel
     * display; it stays 0 until onCreate has run.
     */
    private int deltaX;
    private LinearLayout linearLayout;

    {
        dm = new DisplayMetrics();
    }

    /**
     * The context must be an AppCompatActivity, because the cast used to read the display metrics
     * throws a ClassCastException for any other context.
     */
    public HomeDialog(Context context,int themeId,@LayoutRes int layout) {
        super(context,themeId);
        ((AppCompatActivity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.layout = layout;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        linearLayout = (LinearLayout) findViewById(R.id.w_home_menu_linearlayout);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
        // Makes the menu 20 pixels narrower than the screen, and the negative right margin shifts
        // it 10 pixels past the right edge.
        layoutParams.width = dm.widthPixels - 20 ;
        deltaX = dm.widthPixels - 30 ;
        layoutParams.rightMargin=- 10;
        linearLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void show() {
        super.show();
        animation(1000);
    }

    public void animation(int duration){
        ObjectAnimator animator = ObjectAnimator.ofFloat(linearLayout, "translationX", new float[]{deltaX, 0});
        animator.setDuration(duration).start();
    }

    @Override
    public void dismiss() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(linearLayout, "translationX", new float[]{0,deltaX});
        animator.setDuration(1000).start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Calls Dialog's own dismiss and skips this override, so the window closes only
                // after the 1000 ms slide-out has finished.
                HomeDialog.super.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


    }


}
