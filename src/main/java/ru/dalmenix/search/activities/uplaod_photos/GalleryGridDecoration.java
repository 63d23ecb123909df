/*
 * Spaces the items of a grid RecyclerView: each item takes a share of the horizontal gap so all
 * columns keep equal width, and items below the first row get a top gap.
 */
package ru.dalmenix.search.activities.uplaod_photos;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.dalmenix.search.R;

public class GalleryGridDecoration extends RecyclerView.ItemDecoration {
    private final boolean includeEdge;
    private int spacing;

    public GalleryGridDecoration() {
        this.includeEdge = false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // The spacing resource is read on the first call, because the constructor has no Context.
        if (spacing == 0)
            spacing = parent.getContext().getResources().getDimensionPixelSize(R.dimen.taborSmallInputMargins);

        // Assumes a GridLayoutManager; the cast fails with any other layout manager.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int position = parent.getChildAdapterPosition(view); // item position
        int columnCount = layoutManager.getSpanCount();
        int column = position % columnCount; // item column

        // spacing is shared between columns so every item keeps the same width
        outRect.left = (int) ((column * spacing) / (float) columnCount);
        // With spacing 12 and 3 columns, column 0 gets left 0 and right 8, column 1 gets 4 and 4,
        // and column 2 gets 8 and 0. Neighbouring offsets add up to 12, and every item loses 8 in
        // total.
        outRect.right = (int) (spacing - ((column + 1) * spacing) / (float) columnCount);

        if (position >= columnCount)
            outRect.top = spacing; // item top
    }
}
