/*
 * Reloads the feed when the user pulls to refresh.
 */
package app.feed2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.reflect.KProperty;

import ru.dalmenix.search2.commands.GetFeedsCommand;

public final class FeedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final FeedsFragment fragment;

    public FeedRefreshListener(FeedsFragment feedsFragment) {
        this.fragment = feedsFragment;
    }

    @Override
    public final void onRefresh() {
        KProperty<Object>[] kPropertyArr = FeedsFragment.$$delegatedProperties;
        FeedViewModel viewModel = this.fragment.getViewModel();
        // Asks for the feed with SearchType.ALL and three null arguments, and passes the view
        // model to the FeedsLoadListener that gets the result.
        viewModel.getFeedsRepo().getFeed2(0, GetFeedsCommand.SearchType.ALL, null, null, null, new FeedsLoadListener(viewModel));
        // The flag is set right after the request is issued, not when it completes.
        viewModel.needsRefresh = true;
    }
}
