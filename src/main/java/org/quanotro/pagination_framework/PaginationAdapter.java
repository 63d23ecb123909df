package org.quanotro.pagination_framework;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the item cells of a PaginationController's list; the controller adds the fetch, header
 * and empty cells itself.
 */
public interface PaginationAdapter<T> {

    PaginationViewHolder<T> onCreateViewHolder();

    /**
     * One item cell: createView is called once, onBindViewHolder each time the cell shows an item.
     */
    interface PaginationViewHolder<T> {
        View createView(ViewGroup parent);

        void onBindViewHolder(T item, int position);
    }
}
