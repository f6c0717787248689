package torlaza.lulong.messenger.power.helper;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Shrinks a full-screen activity's content to the part the soft keyboard leaves visible, where
 * adjustResize alone does not resize it.
 */
public class AndroidBug5497Workaround {
    private final View mChild;
    private int mLastUsableHeight;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        mChild = content.getChildAt(0);
        mChild.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resize();
            }
        });
    }

    private void resize() {
        Rect visible = new Rect();
        mChild.getWindowVisibleDisplayFrame(visible);
        int usableHeight = visible.bottom - visible.top;
        if (usableHeight == mLastUsableHeight) {
            return;
        }
        mLastUsableHeight = usableHeight;
        int fullHeight = mChild.getRootView().getHeight();
        // More than a quarter of the screen hidden means the keyboard is up.
        mChild.getLayoutParams().height = fullHeight - usableHeight > fullHeight / 4
                ? usableHeight : ViewGroup.LayoutParams.MATCH_PARENT;
        mChild.requestLayout();
    }
}
