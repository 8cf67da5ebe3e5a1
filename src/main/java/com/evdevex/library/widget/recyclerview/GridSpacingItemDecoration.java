/*
 * Adds even gaps between the cells of a RecyclerView grid. Spacing is given in dp and turned into
 * whole pixels once, at construction. getItemOffsets then splits each horizontal gap between
 * neighbouring cells by column and puts the vertical gap above every row except the first.
 */
package com.evdevex.library.widget.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的等间距
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpacing;
    private final int verticalSpacing;

    public GridSpacingItemDecoration(Context context, int horizontalSpacingDp, int verticalSpacingDp) {
        horizontalSpacing = dp(context, horizontalSpacingDp);
        verticalSpacing = dp(context, verticalSpacingDp);
    }

    private static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Any layout manager other than GridLayoutManager counts as one column, so every item gets
        // zero side insets and only a top gap.
        int spanCount = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position (NO_POSITION is -1) leaves outRect as it was passed in.
        if (position < 0) return;
        // The column is the position modulo the span count, which assumes one item per span.
        int column = position % spanCount;
        // 每列分到相同的宽度：左边 column/spanCount，右边 (spanCount-column-1)/spanCount
        outRect.left = column * horizontalSpacing / spanCount;
        // With 3 columns and 30 px, column 0 gets left 0 and right 20, column 1 gets 10 and 10,
        // and column 2 gets 20 and 0. Each gap between cells totals 30 px and every cell gives up
        // 20 px.
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        // Positions below spanCount form the first row and get no top gap.
        if (position >= spanCount) outRect.top = verticalSpacing;
    }
}
