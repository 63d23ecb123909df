/*
 * Resets the system events list on a pull-to-refresh and loads it again from page 0.
 */
package systemevents;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.collections.EmptyList;



/**
 * The listener to process user action - PULL TO REFRESH.
 */
public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final SystemEventsFragment fragment;

    /**
     * Constructor.
     *
     * @param fragment SystemEventsFragment the fragment.
     */
    public SwipeRefreshListener(SystemEventsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        SystemEventsViewModel viewModel = fragment.getViewModel();
        // Pending work is cleared and the stored rows are deleted before the fetch starts, so the
        // new first page starts from an empty table.
        viewModel.getDisposables().clear();
        viewModel.getSystemEventsDao().execute("DELETE FROM SYSTEM_EVENTS");
        viewModel.isRefreshing().setValue(Boolean.FALSE);
        viewModel.getSystemEvents().setValue(EmptyList.INSTANCE);
        // The refreshing flag is set to false and the list emptied before fetchPage(0) runs, so
        // the screen shows an empty list until page 0 arrives.
        viewModel.fetchPage(0);
    }
}
