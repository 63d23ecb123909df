/*
 * Handles a popup-menu click by turning the item id into a rating filter. When that filter differs
 * from the one on the host fragment's view model, it stores the filter, resets paging and loads
 * the first page.
 */
package app.elvolix;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

public final class SearchTypeMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final FenbefenRatingFragment host;

    public SearchTypeMenuListener(FenbefenRatingFragment fenbefenRatingFragment) {
        this.host = fenbefenRatingFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        RatingFilterType ratingFilterType;
        FenbefenRatingViewModel viewModel = this.host.getViewModel();
        int itemId = menuItem.getItemId();
        RatingFilterType.Companion.getClass();
        // Ids 1 to 4 map to the four filters. For example, id 3 selects MEN_UNDER_30, and any
        // other id throws IllegalStateException.
        if (itemId != 1) {
            if (itemId != 2) {
                if (itemId != 3) {
                    if (itemId != 4) {
                        throw new IllegalStateException("no such type");
                    }
                    ratingFilterType = RatingFilterType.MEN_OLDER_THAN_30;
                } else {
                    ratingFilterType = RatingFilterType.MEN_UNDER_30;
                }
            } else {
                ratingFilterType = RatingFilterType.GIRLS_OLDER_THAN_30;
            }
        } else {
            ratingFilterType = RatingFilterType.GIRLS_UNDER_30;
        }
        // Picking the filter already in use leaves paging alone and loads nothing. A new filter
        // sets page to 0 before loadPage(0), so both agree on the first page.
        if (viewModel.filterType != ratingFilterType) {
            viewModel.filterType = ratingFilterType;
            viewModel.page = 0;
            viewModel.loadPage(0);
        }
        return true;
    }
}
