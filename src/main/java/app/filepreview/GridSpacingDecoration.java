/*
 * Gives each grid cell a share of a fixed spacing on its left and right sides, so the gaps between
 * neighbouring columns are equal and the outer edges get none, and adds a top gap to every row
 * after the first.
 */
package app.filepreview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mint.dating.R;

/**
 * Spreads equal spacing between the columns and rows of a grid {@link RecyclerView}.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Zero until the first call, which loads it from taborSmallInputMargins; if that resolves to
     * 0, it is looked up again on each call.
     */
    public int spacing;

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (spacing == 0) {
            spacing = parent.getContext().getResources().getDimensionPixelSize(R.dimen.taborSmallInputMargins);
        }
        // The cast requires a GridLayoutManager; any other layout manager throws
        // ClassCastException.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int position = parent.getChildAdapterPosition(view);
        int column = position % layoutManager.getSpanCount();
        // With spacing 12 and 3 columns, the left and right offsets are 0/8, 4/4 and 8/0, so each
        // gap between neighbours is 12 and both outer edges are 0.
        outRect.left = (int) ((float) column * spacing / (float) layoutManager.getSpanCount());
        outRect.right = (int) (spacing - (float) (column + 1) * spacing / (float) layoutManager.getSpanCount());
        // Items in the first row, whose position is below the span count, keep a top offset of 0.
        if (position >= layoutManager.getSpanCount()) outRect.top = spacing;
    }
}
