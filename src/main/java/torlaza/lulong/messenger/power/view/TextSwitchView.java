/*
 * Keeps parallel title and url arrays plus the index of the title on screen. A Runnable posted on
 * the view advances the index, animates the new title in through setText, and reposts itself every
 * mStillTime milliseconds. Nothing scrolls until setTextStillTime starts that loop, and detaching
 * from the window stops it. A click reads the same index to pick its url.
 */
package torlaza.lulong.messenger.power.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import torlaza.lulong.messenger.power.electromobile.activity.webview.HelpReadmeActivity;

/**
 * A one-line notice that scrolls up to the next title every few seconds. Tapping it opens the
 * shown title's url in HelpReadmeActivity, as the news rows of the home screen do.
 */
public class TextSwitchView extends TextSwitcher implements ViewSwitcher.ViewFactory, View.OnClickListener {
    private String[] mTitles;
    private String[] mUrls;
    /**
     * Index of the shown title, shared by the scroll loop and the click handler.
     */
    private int mIndex;
    private long mStillTime;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            // With zero or one title the index stays put, but the loop still reposts, so titles
            // set later through setResources start scrolling without another call.
            if (mTitles != null && mTitles.length > 1) {
                // Wraps around: with 3 titles the index runs 0, 1, 2, 0.
                mIndex = (mIndex + 1) % mTitles.length;
                setText(mTitles[mIndex]);
            }
            postDelayed(this, mStillTime);
        }
    };

    public TextSwitchView(Context context) {
        this(context, null);
    }

    public TextSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        // New text comes in from one view height below while the old text leaves upward, both over
        // 500 ms.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
        setOnClickListener(this);
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    @Override
    public View makeView() {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setSingleLine();
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextColor(Color.DKGRAY);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return tv;
    }

    /**
     * titles[i] is shown and urls[i] opened for it; the first title is shown at once.
     */
    public void setResources(String[] titles, String[] urls) {
        mTitles = titles;
        mUrls = urls;
        mIndex = 0;
        // setCurrentText changes the text without animation; an empty array shows blank text.
        setCurrentText(titles.length > 0 ? titles[0] : "");
    }

    /**
     * Each title stays ms milliseconds before the next one scrolls in.
     */
    public void setTextStillTime(long ms) {
        mStillTime = ms;
        // Removing the Runnable first keeps a single loop running, however often this is called.
        removeCallbacks(mNext);
        postDelayed(mNext, ms);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so the posted Runnable does not keep running for a view that has left the
        // window.
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        // Nothing opens when urls is shorter than titles or when the url at the shown index is
        // empty.
        if (mUrls == null || mIndex >= mUrls.length || TextUtils.isEmpty(mUrls[mIndex])) {
            return;
        }
        Intent intent = new Intent(getContext(), HelpReadmeActivity.class);
        intent.putExtra("url", mUrls[mIndex]);
        intent.putExtra("title", "详情");
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(getContext() instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        getContext().startActivity(intent);
    }
}
