/*
 * On a swipe refresh, resets the couples view model's page to 1 and then asks it to load page 1,
 * so paging restarts from the first page.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ln.k_2;

public final class RefreshListener implements SwipeRefreshLayout.f_2 {
    public final NewCouplesFragment screen;

    public RefreshListener(NewCouplesFragment newCouplesFragment) {
        this.screen = newCouplesFragment;
    }

    @Override
    public final void onRefresh() {
        NewCouplesFragment fragment = this.screen;
        k_2<Object>[] properties = NewCouplesFragment.properties;
        CouplesViewModel viewModel = fragment.getViewModel();
        // The page is reset before loadCouples runs, so the load starts from a page counter of 1.
        viewModel.page = 1;
        viewModel.loadCouples(1);
    }
}
