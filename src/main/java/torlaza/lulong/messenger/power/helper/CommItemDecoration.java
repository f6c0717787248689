/*
 * A RecyclerView decoration that reserves mHeight pixels below every item except the last and
 * paints that gap in one colour. getItemOffsets and onDraw both decide through isLast, so the
 * reserved space and the drawn bar stay in step.
 */
package torlaza.lulong.messenger.power.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider of one colour and height between the rows of a vertical list.
 */
public class CommItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private final int mHeight;

    private CommItemDecoration(int color, int height) {
        mPaint.setColor(color);
        mHeight = height;
    }

    /**
     * height is in pixels.
     */
    public static CommItemDecoration createVertical(Context context, int color, int height) {
        return new CommItemDecoration(color, height);
    }

    /**
     * Compares the child's adapter position with itemCount - 1, so with 5 items position 4 counts
     * as last; when there is no adapter, every child counts as last.
     */
    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        return adapter == null || parent.getChildAdapterPosition(view) >= adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set, so the gap always sits below an item.
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : mHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The divider spans the list's width inside its left and right padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts just below the child's bottom margin and follows its translationY, so the bar
            // moves with an item while it animates.
            int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
            // Drawn in onDraw, under the items, to fill the gap that getItemOffsets reserved.
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }
}
