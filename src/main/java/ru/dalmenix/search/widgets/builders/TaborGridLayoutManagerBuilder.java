package ru.dalmenix.search.widgets.builders;

import android.content.Context;
import android.content.res.Configuration;

import androidx.recyclerview.widget.GridLayoutManager;

import org.quanotro.pagination_framework.PaginationController;

/**
 * Lays the controller's list out as a grid: three columns in portrait and five in landscape. The
 * header and empty-page rows at the top and the fetch row at the end span the whole width. Built
 * again on each configuration change, so the columns follow the orientation.
 */
public class TaborGridLayoutManagerBuilder {
    private static final int PORTRAIT_COLUMNS = 3;
    private static final int LANDSCAPE_COLUMNS = 5;

    private final Context context;
    private final PaginationController<?> paginationController;

    public TaborGridLayoutManagerBuilder(Context context, PaginationController<?> paginationController) {
        this.context = context;
        this.paginationController = paginationController;
    }

    public void build() {
        final boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        final int spanCount = landscape ? LANDSCAPE_COLUMNS : PORTRAIT_COLUMNS;
        final GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Rows 0 (header) and 1 (empty page) and the last row (fetch) are not items.
                boolean serviceRow = position < 2 || position == layoutManager.getItemCount() - 1;
                return serviceRow ? spanCount : 1;
            }
        });
        paginationController.setLinearLayoutManager(layoutManager);
    }
}
