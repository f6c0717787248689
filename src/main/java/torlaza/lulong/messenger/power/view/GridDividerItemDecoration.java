/*
 * Works out each cell's offsets from its adapter position and column, splitting colSpacing across
 * the cells of a row so that every column keeps the same width.
 */
package torlaza.lulong.messenger.power.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing between the cells of a grid: rowSpacing pixels between rows, colSpacing between
 * columns, and around the outside too when includeEdge is set.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int mRowSpacing;
    private final int mColSpacing;
    private final boolean mIncludeEdge;

    public GridDividerItemDecoration(Context context, int rowSpacing, int colSpacing, boolean includeEdge) {
        mRowSpacing = rowSpacing;
        mColSpacing = colSpacing;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Any layout manager other than GridLayoutManager is treated as one column.
        int spanCount = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (mIncludeEdge) {
            // Example with 3 columns, a spacing of 30 and edges: the columns get left/right of
            // 30/10, 20/20 and 10/30, so each cell loses 40 and every gap is 30.
            outRect.left = mColSpacing - column * mColSpacing / spanCount;
            outRect.right = (column + 1) * mColSpacing / spanCount;
            outRect.top = position < spanCount ? mRowSpacing : 0;
            outRect.bottom = mRowSpacing;
        } else {
            // Without edges, the same case gives 0/20, 10/10 and 20/0: gaps of 30 and no outer
            // margin.
            outRect.left = column * mColSpacing / spanCount;
            outRect.right = mColSpacing - (column + 1) * mColSpacing / spanCount;
            // Rows after the first get the row gap on top; the first row is positions 0 to
            // spanCount-1.
            outRect.top = position >= spanCount ? mRowSpacing : 0;
        }
    }
}
