/*
 * Shows a paged list in a RecyclerView. A strategy fetches pages by number, a model stores them,
 * and an adapter maps model items onto rows between a header row, an empty-page slot and a
 * trailing fetch row. Requests come from scrolling, resume, pull-to-refresh, forced reloads and
 * model or strategy swaps, and every one passes through requestFetchPage, which holds back repeat
 * requests for a page through a per-page deadline map. Strategy callbacks come back through
 * PaginationStrategyFetchListener, which writes pages into the model, toggles the fetch row and
 * then forwards to the empty-page listener. setPaginationAdapter and setPaginationStrategy must
 * run before resume, which throws without them; pause detaches the listeners and clears all
 * throttling state.
 */
package ru.dalmenix.search2.utils.pagination_framework;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * T is the item type stored in the model and handed to the client view holders at bind time.
 */
public class PaginationController<T> {
    /**
     * Maps a page number to the wall-clock time in ms before which that page is not requested
     * again; entries are removed on failed or not-found fetches, and the map is cleared on pause,
     * refresh and swaps, so the page can be asked for at once.
     */
    private final HashMap<Integer, Long> pageTimeoutMap = new HashMap<>();
    /**
     * Called on pull-to-refresh after the model is cleared and before page 0 is requested; being a
     * set, adding the same listener twice keeps one entry.
     */
    private final HashSet<RefreshPaginationListener> refreshPaginationListeners = new HashSet<>();
    private RecyclerView recyclerView;
    private RecyclerAdapter recyclerAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Gate for requestFetchPage: while false no fetch is started, whatever triggered it.
     */
    private boolean isResumed;
    private PaginationStrategy<T> paginationStrategy;
    private PaginationModel<T> paginationModel;
    private PaginationPullToRefreshLayout paginationPullToRefreshLayout;
    private PaginationAdapter<T> paginationAdapter;
    private FrameLayout emptyPageFrame;
    /**
     * Example: a request for page 3 at t=1000 stores 6000, so further requests for page 3 are
     * ignored until the clock passes 6000.
     */
    private long pageTimeout = 5000; // msecond
    private EmptyPageVisibilityFetchListener emptyPageVisibilityFetchListener;
    private PaginationStrategyFetchListener paginationStrategyFetchListener;
    private OnEmptyPageFrameVisibilityChangedListener onEmptyPageFrameVisibilityChangedListener;
    /**
     * Rows before the end at which onScrolled prefetches the next page. With the default -1 the
     * test is last > count + 1, which toModelPosition never returns because it clamps to count -
     * 1, so that prefetch stays off until a positive value is set; with 5 and 40 items it fires
     * once the last visible model index passes 35.
     */
    private int nextPaginationThreshold = -1;

    public PaginationController(final FrameLayout container) {
        super();

        // The local is assigned to the field inside init.
        RecyclerView recyclerView = new RecyclerView(container.getContext());
        init(recyclerView, container);
    }

    public PaginationController(final RecyclerView rv, final FrameLayout container) {
        super();

        init(rv, container);
    }

    /**
     * Builds the collaborators, wires them to the RecyclerView, and replaces whatever the
     * container held with the pull-to-refresh layout holding the list and the empty-page frame.
     */
    private void init(final RecyclerView rv, final FrameLayout container) {
        this.recyclerView = rv;

        recyclerAdapter = new RecyclerAdapter();
        emptyPageVisibilityFetchListener = new EmptyPageVisibilityFetchListener();
        // The fetch listener wraps the empty-page listener, so each strategy callback is handled
        // by the controller first and forwarded afterwards.
        paginationStrategyFetchListener = new PaginationStrategyFetchListener(emptyPageVisibilityFetchListener);
        // A default empty model lets row counts and position lookups work before
        // setPaginationModel; its update listeners are attached only in resume.
        paginationModel = new PaginationModel<T>();
        layoutManager = new LinearLayoutManager(container.getContext());
        paginationPullToRefreshLayout = new PaginationPullToRefreshLayout(container.getContext());
        emptyPageFrame = new FrameLayout(container.getContext());

        // With no item animator, the notifyItemChanged calls that show or hide the fixed rows
        // rebind them in place without a change animation.
        rv.setItemAnimator(null);

        rv.setLayoutManager(layoutManager);
        rv.setAdapter(recyclerAdapter);
        rv.addOnScrollListener(new ScrollListener());

        paginationPullToRefreshLayout.setOnRefreshListener(new PullToRefreshListener());

        // Each fixed slot starts with a hidden plain View, so the adapter's show, hide and bind
        // code never meets a null view before the client supplies its own.
        View refreshView = new View(container.getContext());
        refreshView.setVisibility(View.GONE);

        View headerView = new View(container.getContext());
        headerView.setVisibility(View.GONE);

        View fetchView = new View(container.getContext());
        fetchView.setVisibility(View.GONE);

        View emptyView = new View(container.getContext());
        emptyView.setVisibility(View.GONE);

        paginationPullToRefreshLayout.setRefreshView(refreshView);
        recyclerAdapter.setHeaderView(headerView);
        recyclerAdapter.setFetchView(fetchView);
        recyclerAdapter.setEmptyView(emptyView);

        emptyPageFrame.setVisibility(View.GONE);

        // Any earlier children of the container are dropped; the empty-page frame is added after
        // the list, inside the same pull-to-refresh layout.
        container.removeAllViews();
        paginationPullToRefreshLayout.addView(rv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        paginationPullToRefreshLayout.addView(emptyPageFrame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(paginationPullToRefreshLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * A null listener makes this a no-op.
     */
    private void notifyOnEmptyPageFrameVisibilityChanged(final boolean visibility) {
        if (onEmptyPageFrameVisibilityChangedListener != null) {
            onEmptyPageFrameVisibilityChangedListener.onEmptyPageFrameVisibilityChanged(visibility);
        }
    }

    /**
     * Does nothing while paused. Otherwise it fetches only if the page has no deadline or the
     * deadline has passed, and it stores the new deadline before calling fetchPage, so a failure
     * callback during that call can remove it and allow a retry.
     */
    private void requestFetchPage(final int page) {
        if (!isResumed) {
            return;
        }

        final long curTime = System.currentTimeMillis();
        final Long timeout = pageTimeoutMap.get(page);

        // Strictly after: with pageTimeout 5000 and a request at 10000, a call at 15000 is ignored
        // and one at 15001 goes through.
        if (timeout == null || curTime > timeout) {
            pageTimeoutMap.put(page, curTime + pageTimeout);
            paginationStrategy.fetchPage(page);
        }
    }

    public void addRefreshPaginationListener(final RefreshPaginationListener listener) {
        refreshPaginationListeners.add(listener);
    }

    /**
     * Drops the deadline of each page under the visible rows and requests it again, so pages are
     * reloaded even inside the timeout window.
     */
    public void forceRequestCurrentPages() {
        boolean routedByVisibleItems = false;

        // Equal first and last indexes collapse into one entry. Two indexes on the same page still
        // give one fetch, because the second request meets the deadline the first just stored.
        HashSet<Integer> indexes = new HashSet<>(Arrays.asList(recyclerAdapter.findFirstVisibleItemPositionInModel(),
                recyclerAdapter.findLastVisibleItemPositionInModel()));

        for (int index : indexes) {
            if (index != RecyclerView.NO_POSITION) {
                // toModelPosition has already clamped the index to the model, so NO_POSITION here
                // comes from the model's page lookup.
                int p = paginationModel.getPageOfAbsolutePosition(index);

                if (p != RecyclerView.NO_POSITION) {
                    routedByVisibleItems = true;

                    pageTimeoutMap.remove(p);
                    requestFetchPage(p);
                } else {
                    Log.w(getClass()
                            .getSimpleName(), String.format("firstVisiblePage at firstVisibleItemPosition(%d) == -1", index));
                }


            }
        }
        if (!routedByVisibleItems) { // no visible page found: fall back to the first page
            pageTimeoutMap.remove(0);
            requestFetchPage(0);
        }
    }

    /**
     * Reverses the attachments made in resume, then zeroes the outstanding-fetch count and hides
     * the fetch row, so the next resume starts counting from zero.
     */
    public void pause() {
        paginationModel.removeOnUpdateListener(recyclerAdapter);
        paginationModel.removeOnUpdateListener(emptyPageVisibilityFetchListener);
        paginationStrategy.removeOnFetchListener(paginationStrategyFetchListener);

        paginationStrategyFetchListener.clear();

        // After this, resume requests visible pages again with no deadline holding them back.
        pageTimeoutMap.clear();

        isResumed = false;
    }

    public void removeRefreshPaginationListener(final RefreshPaginationListener listener) {
        refreshPaginationListeners.remove(listener);
    }

    /**
     * isResumed is set first so the requests at the end of this method pass the gate in
     * requestFetchPage.
     */
    public void resume() {
        isResumed = true;

        if (paginationAdapter == null) {
            throw new IllegalStateException("Must set paginationAdapter");
        }

        if (paginationStrategy == null) {
            throw new IllegalStateException("Must set paginationStrategy");
        }

        paginationModel.addOnUpdateListener(recyclerAdapter);
        paginationModel.addOnUpdateListener(emptyPageVisibilityFetchListener);
        // From here on, strategy callbacks reach the controller's fetch listener and, through it,
        // the empty-page listener.
        paginationStrategy.addOnFetchListener(paginationStrategyFetchListener);

        boolean routedByVisibleItems = false;

        HashSet<Integer> indexes = new HashSet<>(Arrays.asList(recyclerAdapter.findFirstVisibleItemPositionInModel(),
                recyclerAdapter.findLastVisibleItemPositionInModel()));
        // Unlike forceRequestCurrentPages, no deadline is removed here, and pause has cleared them
        // all, so each visible page is requested once.
        for (int index : indexes) {
            if (index != RecyclerView.NO_POSITION) {
                int p = paginationModel.getPageOfAbsolutePosition(index);

                if (p != RecyclerView.NO_POSITION) {
                    routedByVisibleItems = true;

                    requestFetchPage(p);
                } else {
                    Log.w(getClass()
                            .getSimpleName(), String.format("firstVisiblePage at firstVisibleItemPosition(%d) == -1", index));
                }


            }
        }
        if (!routedByVisibleItems) { // no visible page found: fall back to the first page
            requestFetchPage(0);
        }
    }

    /**
     * Adapter position 0 is the header row.
     */
    public void scrollToHeader() {
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * Position 1 is the empty-page slot, which sits right before the first model item at position
     * 2.
     */
    public void scrollToTop() {
        recyclerView.smoothScrollToPosition(1);
    }

    /**
     * The view is detached from any former parent first, because Android throws when a View that
     * already has a parent is added to another.
     */
    public void setEmptyPage(final View emptyPageView) {
        emptyPageFrame.removeAllViews();

        if (emptyPageView.getParent() != null && emptyPageView.getParent() instanceof ViewGroup) {
            ((ViewGroup) emptyPageView.getParent()).removeView(emptyPageView);
        }

        emptyPageFrame.addView(emptyPageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Moves the frame out of the overlay and into adapter slot 1. From then on
     * hasEmptyView(emptyPageFrame) is true, so the empty-state handlers call showEmptyView and
     * hideEmptyView instead of toggling the frame and the list.
     */
    public void setEmptyPageAsItem() {
        // Makes the list visible, since the overlay handling may have hidden it while the model
        // was empty.
        recyclerView.setVisibility(View.VISIBLE);
        paginationPullToRefreshLayout.removeView(emptyPageFrame);
        recyclerAdapter.setEmptyView(emptyPageFrame);
    }

    public void setFetchView(final View fetchView) {
        recyclerAdapter.setFetchView(fetchView);
    }

    public void setHeaderView(final View headerView) {
        recyclerAdapter.setHeaderView(headerView);
    }

    /**
     * The field is replaced as well, so the scroll in onFetchedPage goes to the new manager.
     */
    public void setLinearLayoutManager(final LinearLayoutManager linearLayoutManager) {
        this.layoutManager = linearLayoutManager;
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    public void setNextPaginationThreshold(final int nextPaginationThreshold) {
        this.nextPaginationThreshold = nextPaginationThreshold;
    }

    public void setOnEmptyPageFrameVisibilityChangedListener(final OnEmptyPageFrameVisibilityChangedListener onEmptyPageFrameVisibilityChangedListener) {
        this.onEmptyPageFrameVisibilityChangedListener = onEmptyPageFrameVisibilityChangedListener;
    }

    public void setPadding(final int left, final int top, final int right, final int bottom) {
        recyclerView.setPadding(left, top, right, bottom);
    }

    /**
     * Only deadlines stored after this call use the new value; existing entries keep theirs.
     */
    public void setPageTimeout(final long msec) {
        this.pageTimeout = msec;
    }

    /**
     * Needed when item rows are created; resume checks that it was set.
     */
    public void setPaginationAdapter(final PaginationAdapter<T> paginationAdapter) {
        if (paginationAdapter == null) {
            throw new IllegalArgumentException("Can't set null paginationAdapter");
        }

        this.paginationAdapter = paginationAdapter;
    }

    /**
     * Moves the update listeners from the old model to the new one. The adapter listener is
     * attached at once, the empty-page listener only while resumed, matching what resume and pause
     * do.
     */
    public void setPaginationModel(final PaginationModel<T> paginationModel) {
        if (paginationModel == null) {
            throw new IllegalArgumentException("Can't set null paginationModel");
        }

        if (this.paginationModel != null) {
            this.paginationModel.removeOnUpdateListener(recyclerAdapter);
            this.paginationModel.removeOnUpdateListener(emptyPageVisibilityFetchListener);
        }

        this.paginationModel = paginationModel;

        this.paginationModel.addOnUpdateListener(recyclerAdapter);
        if (isResumed) {
            this.paginationModel.addOnUpdateListener(emptyPageVisibilityFetchListener);
        }

        // Deadlines are keyed by page numbers of the old model, so they are dropped before the
        // visible pages of the new one are requested.
        pageTimeoutMap.clear();
        recyclerAdapter.notifyDataSetChanged();

        // Same visible-page request as in resume, now looked up in the new model.
        if (isResumed) {
            boolean routedByVisibleItems = false;

            final HashSet<Integer> indexes = new HashSet<>(Arrays.asList(recyclerAdapter.findFirstVisibleItemPositionInModel(),
                    recyclerAdapter.findLastVisibleItemPositionInModel()));
            for (final int index : indexes) {
                if (index != RecyclerView.NO_POSITION) {
                    final int p = this.paginationModel.getPageOfAbsolutePosition(index);

                    if (p != RecyclerView.NO_POSITION) {
                        routedByVisibleItems = true;

                        requestFetchPage(p);
                    } else {
                        Log.w(getClass()
                                .getSimpleName(), String.format("firstVisiblePage at firstVisibleItemPosition(%d) == -1", index));
                    }
                }
            }
            if (!routedByVisibleItems) { // no visible page found: fall back to the first page
                requestFetchPage(0);
            }
        }
    }

    /**
     * Moves the fetch listener from the old strategy to the new one, then clears deadlines,
     * rebinds all rows and, while resumed, requests the visible pages from the new strategy.
     */
    public void setPaginationStrategy(final PaginationStrategy<T> paginationStrategy) {
        if (paginationStrategy == null) {
            throw new IllegalArgumentException("Can't set null paginationStrategy");
        }

        if (this.paginationStrategy != null) {
            this.paginationStrategy.removeOnFetchListener(paginationStrategyFetchListener);
        }

        this.paginationStrategy = paginationStrategy;

        this.paginationStrategy.addOnFetchListener(paginationStrategyFetchListener);

        pageTimeoutMap.clear();
        recyclerAdapter.notifyDataSetChanged();

        if (isResumed) {
            boolean routedByVisibleItems = false;

            final HashSet<Integer> indexes = new HashSet<>(Arrays.asList(recyclerAdapter.findFirstVisibleItemPositionInModel(),
                    recyclerAdapter.findLastVisibleItemPositionInModel()));
            for (final int index : indexes) {
                if (index != RecyclerView.NO_POSITION) {
                    final int p = paginationModel.getPageOfAbsolutePosition(index);

                    if (p != RecyclerView.NO_POSITION) {
                        routedByVisibleItems = true;

                        requestFetchPage(p);
                    } else {
                        Log.w(getClass()
                                .getSimpleName(), String.format("firstVisiblePage at firstVisibleItemPosition(%d) == -1", index));
                    }


                }
            }
            if (!routedByVisibleItems) { // no visible page found: fall back to the first page
                requestFetchPage(0);
            }
        }
    }

    public void setRefreshView(final View refreshView) {
        paginationPullToRefreshLayout.setRefreshView(refreshView);
    }

    public interface OnEmptyPageFrameVisibilityChangedListener {
        void onEmptyPageFrameVisibilityChanged(final boolean visibility);
    }

    public interface RefreshPaginationListener {
        void onRefreshPagination();
    }

    /**
     * Holder for the header, empty-page and fetch rows, whose itemView is the single fixed view of
     * that slot.
     */
    public class CustomPaginationViewHolder extends RecyclerView.ViewHolder {
        public CustomPaginationViewHolder(final View itemView) {
            super(itemView);
        }
    }

    /**
     * Keeps the empty state in step with the data in two modes: while the frame is an overlay it
     * toggles the list and the frame and reports the change; once it is adapter slot 1 it only
     * shows or hides that row.
     */
    public class EmptyPageVisibilityFetchListener implements PaginationStrategy.OnFetchListener<T>, PaginationModel.OnUpdateListener<T> {
        @Override
        public void onBeginFetchPage(final int page) {
        }

        @Override
        public void onEndSuccessfullyFetchPage(final int page) {
            // The list is made visible first and hidden again below when the model is still empty
            // in overlay mode.
            recyclerView.setVisibility(View.VISIBLE);

            if (paginationModel.getAbsoluteItemsCount() == 0) {
                if (!recyclerAdapter.hasEmptyView(emptyPageFrame)) {
                    recyclerView.setVisibility(View.GONE);
                }

                if (!recyclerAdapter.hasEmptyView(emptyPageFrame)) {
                    emptyPageFrame.setVisibility(View.VISIBLE);
                    notifyOnEmptyPageFrameVisibilityChanged(true);
                } else {
                    recyclerAdapter.showEmptyView();
                }
            } else {
                if (!recyclerAdapter.hasEmptyView(emptyPageFrame)) {
                    emptyPageFrame.setVisibility(View.GONE);
                    notifyOnEmptyPageFrameVisibilityChanged(false);
                } else {
                    recyclerAdapter.hideEmptyView();
                }
            }
        }

        @Override
        public void onEndUnsuccessfullyFetchPage(final int page) {
        }

        @Override
        public void onEndWithNotFoundFetchedPage(final int page) {
            // Acts only when nothing is left in the model; with items present the display is left
            // as it is.
            if (paginationModel.getAbsoluteItemsCount() == 0) {
                if (!recyclerAdapter.hasEmptyView(emptyPageFrame)) {
                    recyclerView.setVisibility(View.GONE);
                }

                if (!recyclerAdapter.hasEmptyView(emptyPageFrame)) {
                    emptyPageFrame.setVisibility(View.VISIBLE);
                    notifyOnEmptyPageFrameVisibilityChanged(true);
                } else {
                    recyclerAdapter.showEmptyView();
                }
            }
        }

        @Override
        public void onFetchedPage(final List<T> items, final int page) {
        }

        @Override
        public void onItemRangeChanged(final int positionStart, final int itemsCount) {
        }

        @Override
        public void onItemRangeInserted(final int positionStart, final int itemsCount) {
        }

        @Override
        public void onItemRangeRemoved(final int positionStart, final int itemsCount) {
            // Reacts to the model losing its last item, for instance after a not-found page is
            // removed; in overlay mode it shows the frame without hiding the list.
            if (paginationModel.getAbsoluteItemsCount() == 0) {
                if (!recyclerAdapter.hasEmptyView(emptyPageFrame)) {
                    emptyPageFrame.setVisibility(View.VISIBLE);
                    notifyOnEmptyPageFrameVisibilityChanged(true);
                } else {
                    recyclerAdapter.showEmptyView();
                }
            }
        }
    }

    /**
     * Counts fetches under way so the fetch row shows while any is running, and tracks whether the
     * page right after the last stored one is loading so scrolling does not ask for it again. It
     * writes fetched pages into the model and forwards each callback to the wrapped listeners
     * after its own handling.
     */
    public class PaginationStrategyFetchListener implements PaginationStrategy.OnFetchListener<T> {
        /**
         * Filled from the varargs constructor; init passes only the empty-page listener.
         */
        private PaginationStrategy.OnFetchListener<T>[] listeners;

        /**
         * Number of fetches begun and not yet ended; the row is shown when it goes from 0 to 1 and
         * hidden when the last one ends.
         */
        private int fetches;
        private boolean isNextPageFetching;
        /**
         * Keeps its value after the flag clears, so any later end callback for the same page
         * number clears the flag again.
         */
        private int nextFetchingPage;

        public PaginationStrategyFetchListener(final PaginationStrategy.OnFetchListener<T>... listeners) {
            this.listeners = listeners;
        }

        public void clear() {
            fetches = 0;
            isNextPageFetching = false;

            recyclerAdapter.hideFetchView();
        }

        public boolean isNextPageFetching() {
            return isNextPageFetching;
        }

        /**
         * Example: with pages 0 to 2 stored, getPagesCount is 3, so beginning page 3 marks the
         * next page as fetching.
         */
        @Override
        public void onBeginFetchPage(final int page) {
            ++fetches;

            if (fetches == 1) {
                recyclerAdapter.showFetchView();
            }

            if (page == paginationModel.getPagesCount()) {
                isNextPageFetching = true;
                nextFetchingPage = page;
            }

            for (PaginationStrategy.OnFetchListener<T> l : listeners) {
                l.onBeginFetchPage(page);
            }
        }

        @Override
        public void onEndSuccessfullyFetchPage(final int page) {
            // Chains a request for the following page when the last model item is visible. With an
            // empty model both sides are -1 (NO_POSITION and 0 - 1), so the page after the stored
            // ones is requested, subject to its deadline.
            if (recyclerAdapter.findLastVisibleItemPositionInModel() == paginationModel.getAbsoluteItemsCount() - 1) {
                requestFetchPage(paginationModel.getPagesCount());
            }

            // Checked before the decrement: 1 means this end closes the last fetch under way.
            if (fetches == 1) {
                recyclerAdapter.hideFetchView();
            }

            --fetches;

            if (page == nextFetchingPage) {
                isNextPageFetching = false;
            }

            for (PaginationStrategy.OnFetchListener<T> l : listeners) {
                l.onEndSuccessfullyFetchPage(page);
            }
        }

        @Override
        public void onEndUnsuccessfullyFetchPage(final int page) {
            if (fetches == 1) {
                recyclerAdapter.hideFetchView();
            }

            --fetches;

            // Removing the deadline lets the failed page be requested again by the next scroll or
            // resume.
            pageTimeoutMap.remove(page);

            if (page == nextFetchingPage) {
                isNextPageFetching = false;
            }

            for (PaginationStrategy.OnFetchListener<T> l : listeners) {
                l.onEndUnsuccessfullyFetchPage(page);
            }
        }

        @Override
        public void onEndWithNotFoundFetchedPage(final int page) {
            // The model drops a stored page that the source no longer has.
            if (paginationModel.hasPage(page)) {
                paginationModel.removePage(page);
            }

            if (fetches == 1) {
                recyclerAdapter.hideFetchView();
            }

            --fetches;

            pageTimeoutMap.remove(page);

            if (page == nextFetchingPage) {
                isNextPageFetching = false;
            }

            for (final PaginationStrategy.OnFetchListener<T> l : listeners) {
                l.onEndWithNotFoundFetchedPage(page);
            }
        }

        /**
         * Example with pages 0 and 1 stored: page 2 is appended, page 5 is only logged because
         * pages in between are missing, and page 1 replaces its stored content.
         */
        @Override
        public void onFetchedPage(final List<T> items, final int page) {
            final int pagesCount = paginationModel.getPagesCount();

            if (page == pagesCount) {
                final int absoluteItemsCount = paginationModel.getAbsoluteItemsCount();
                paginationModel.addPage(items);

                // The count was read before addPage, so only the first page loaded into an empty
                // model scrolls the list to adapter row 0, the header.
                if (absoluteItemsCount == 0) {
                    layoutManager.scrollToPosition(0);
                }
            } else if (page > pagesCount) {
                Log.w(PaginationController.this.getClass()
                        .getSimpleName(), String.format("Page %d > pagesCount %d", page, pagesCount));
            } else {
                paginationModel.setPage(items, page);
            }

            for (PaginationStrategy.OnFetchListener<T> l : listeners) {
                l.onFetchedPage(items, page);
            }
        }
    }

    /**
     * Refresh order: clear deadlines so page 0 is not held back, empty the model, tell the refresh
     * listeners, reset the empty state to show the list, then request page 0, which still needs
     * the controller to be resumed.
     */
    public class PullToRefreshListener implements PaginationPullToRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            pageTimeoutMap.clear();

            paginationModel.clear();

            for (RefreshPaginationListener l : refreshPaginationListeners) {
                l.onRefreshPagination();
            }

            recyclerView.setVisibility(View.VISIBLE);

            if (!recyclerAdapter.hasEmptyView(emptyPageFrame)) {
                emptyPageFrame.setVisibility(View.GONE);
                notifyOnEmptyPageFrameVisibilityChanged(false);
            } else {
                recyclerAdapter.hideEmptyView();
            }

            requestFetchPage(0);
        }
    }

    /**
     * Row layout for n model items: 0 header, 1 empty-page slot, 2 to n+1 items, n+2 fetch row.
     * With 10 items that is 13 rows, items at 2 to 11 and the fetch row at 12.
     */
    public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements PaginationModel.OnUpdateListener<T> {
        /**
         * These values are used only as distinct view-type keys.
         */
        private static final int EMPTY_PAGE_VIEW_TYPE = 4;
        private static final int FETCH_VIEW_TYPE = 1;
        private static final int HEADER_VIEW_TYPE = 3;
        private static final int ITEM_VIEW_TYPE = 2;

        private View emptyView;
        private View fetchView;
        private View headerView;

        /**
         * Model index to adapter position, shifted past the header and the empty slot; NO_POSITION
         * passes through unchanged.
         */
        private int fromModelPosition(final int position) {
            if (position == RecyclerView.NO_POSITION) {
                return position;
            }

            return position + 2;
        }

        /**
         * Subtracts 2 and clamps to the model range, so with 10 items adapter 0 maps to 0, 5 to 3
         * and the fetch row 12 to 9; an empty model gives NO_POSITION.
         */
        private int toModelPosition(final int adapterPosition) {
            if (adapterPosition == RecyclerView.NO_POSITION || paginationModel.getAbsoluteItemsCount() == 0) {
                return RecyclerView.NO_POSITION;
            }

            return Math.max(0, Math.min(adapterPosition - 2, paginationModel.getAbsoluteItemsCount() - 1));
        }

        /**
         * The clamp in toModelPosition means the result is NO_POSITION or a valid model index.
         */
        public int findFirstVisibleItemPositionInModel() {
            return toModelPosition(layoutManager.s());
        }

        public int findLastVisibleItemPositionInModel() {
            return toModelPosition(layoutManager.u());
        }

        @Override
        public int getItemCount() {
            return paginationModel.getAbsoluteItemsCount() + 3;
        }

        @Override
        public int getItemViewType(final int position) {
            if (position == 0) {
                return HEADER_VIEW_TYPE;
            }
            if (position == 1) {
                return EMPTY_PAGE_VIEW_TYPE;
            }
            // Tested after positions 0 and 1, so with an empty model (3 rows) position 2 is the
            // fetch row.
            if (position == getItemCount() - 1) {
                return FETCH_VIEW_TYPE;
            }
            return ITEM_VIEW_TYPE;
        }

        /**
         * Identity comparison; it is used to tell whether the empty-page frame is in slot mode.
         */
        public boolean hasEmptyView(final View emptyView) {
            return this.emptyView == emptyView;
        }

        /**
         * Rebinding slot 1 makes onBindViewHolder collapse it; an exception from RecyclerView for
         * a notify it rejects, such as one during a layout pass, is swallowed.
         */
        public void hideEmptyView() {
            emptyView.setVisibility(View.GONE);

            try {
                notifyItemChanged(1);
            } catch (Exception ignored) {
            }
        }

        public void hideFetchView() {
            fetchView.setVisibility(View.GONE);

            try {
                notifyItemChanged(getItemCount() - 1);
            } catch (Exception ignored) {
            }
        }

        /**
         * Item rows get the model item and its index. The fixed rows are only resized:
         * WRAP_CONTENT when their view is visible, otherwise a height of 1 rather than 0.
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            int itemViewType = getItemViewType(position);

            if (itemViewType == ITEM_VIEW_TYPE) {
                final int modelPosition = toModelPosition(position);
                //noinspection unchecked
                ((RecyclerPaginationViewHolder) holder).getPaginationViewHolder()
                        .onBindViewHolder(paginationModel.getAbsoluteItem(modelPosition), modelPosition);
            } else if (itemViewType == FETCH_VIEW_TYPE) {
                // The layout params were set to RecyclerView.LayoutParams in onCreateViewHolder,
                // so they are non-null here.
                holder.itemView.getLayoutParams().height = fetchView.getVisibility() == View.VISIBLE ? ViewGroup.LayoutParams.WRAP_CONTENT : 1;
            } else if (itemViewType == HEADER_VIEW_TYPE) {
                holder.itemView.getLayoutParams().height = headerView.getVisibility() == View.VISIBLE ? ViewGroup.LayoutParams.WRAP_CONTENT : 1;
            } else if (itemViewType == EMPTY_PAGE_VIEW_TYPE) {
                holder.itemView.getLayoutParams().height = emptyView.getVisibility() == View.VISIBLE ? ViewGroup.LayoutParams.WRAP_CONTENT : 1;
            }
        }

        /**
         * The fixed rows reuse their single view instance as the holder's itemView, taking it out
         * of any other parent first, for example the frame's earlier place in the pull-to-refresh
         * layout.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            if (viewType == FETCH_VIEW_TYPE) {
                ViewGroup fetchViewParent = (ViewGroup) fetchView.getParent();
                if (fetchViewParent != null && fetchViewParent != parent) {
                    fetchViewParent.removeView(fetchView);
                }
                fetchView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                return new CustomPaginationViewHolder(fetchView);
            } else if (viewType == ITEM_VIEW_TYPE) {
                // The client adapter supplies a view holder that builds its own view for this
                // parent.
                PaginationAdapter.PaginationViewHolder paginationViewHolder = paginationAdapter.onCreateViewHolder();

                return new RecyclerPaginationViewHolder(paginationViewHolder, paginationViewHolder.createView(parent));
            } else if (viewType == HEADER_VIEW_TYPE) {
                ViewGroup headerViewParent = (ViewGroup) headerView.getParent();
                if (headerViewParent != null && headerViewParent != parent) {
                    headerViewParent.removeView(headerView);
                }
                headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                return new CustomPaginationViewHolder(headerView);
            } else if (viewType == EMPTY_PAGE_VIEW_TYPE) {
                ViewGroup emptyViewParent = (ViewGroup) emptyView.getParent();
                if (emptyViewParent != null && emptyViewParent != parent) {
                    emptyViewParent.removeView(emptyView);
                }
                emptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                return new CustomPaginationViewHolder(emptyView);
            }

            throw new IllegalStateException("Invalid itemViewType");
        }

        /**
         * The model-to-adapter shift is the same for all three range events; zero counts are
         * skipped and notify exceptions are swallowed.
         */
        @Override
        public void onItemRangeChanged(final int positionStart, final int itemsCount) {
            if (itemsCount > 0) {
                try {
                    notifyItemRangeChanged(fromModelPosition(positionStart), itemsCount);
                } catch (Exception ignored) {
                }
            }
        }

        @Override
        public void onItemRangeInserted(final int positionStart, final int itemsCount) {
            if (itemsCount > 0) {
                try {
                    notifyItemRangeInserted(fromModelPosition(positionStart), itemsCount);
                } catch (Exception ignored) {
                }
            }
        }

        @Override
        public void onItemRangeRemoved(final int positionStart, final int itemsCount) {
            if (itemsCount > 0) {
                try {
                    notifyItemRangeRemoved(fromModelPosition(positionStart), itemsCount);
                } catch (Exception ignored) {
                }
            }
        }

        /**
         * Only the reference changes; a holder already created keeps its old view as its itemView.
         */
        public void setEmptyView(final View emptyView) {
            this.emptyView = emptyView;
        }

        public void setFetchView(final View fetchView) {
            this.fetchView = fetchView;
        }

        public void setHeaderView(final View headerView) {
            this.headerView = headerView;
        }

        public void showEmptyView() {
            emptyView.setVisibility(View.VISIBLE);

            try {
                notifyItemChanged(1);
            } catch (Exception ignored) {
            }
        }

        public void showFetchView() {
            fetchView.setVisibility(View.VISIBLE);

            try {
                notifyItemChanged(getItemCount() - 1);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Pairs the client's holder with the view it created, so onBindViewHolder can reach the holder
     * through the RecyclerView holder.
     */
    public class RecyclerPaginationViewHolder extends RecyclerView.ViewHolder {
        private final PaginationAdapter.PaginationViewHolder<T> paginationViewHolder;

        public RecyclerPaginationViewHolder(final PaginationAdapter.PaginationViewHolder<T> paginationViewHolder, final View view) {
            super(view);

            this.paginationViewHolder = paginationViewHolder;
        }

        public PaginationAdapter.PaginationViewHolder<T> getPaginationViewHolder() {
            return paginationViewHolder;
        }
    }

    /**
     * Requests pages from two scroll events: reaching the end when scrolling stops, and, during
     * scrolling, the pages under the visible rows at most about every 200 ms plus a prefetch near
     * the end set by nextPaginationThreshold.
     */
    public class ScrollListener extends RecyclerView.OnScrollListener {
        private long RequestUpdateThresholdMsec = 200;
        /**
         * Starts at 0, so the first onScrolled adds the full current epoch time to the accumulator
         * and refreshes the visible pages at once.
         */
        private long lastUpdateTime;
        private long accUpdateTime;
        private ArrayList<Integer> fetchQueue = new ArrayList<>();

        @Override
        public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (!paginationStrategyFetchListener.isNextPageFetching()) {
                // Same end-of-list test as after a successful fetch; an empty model matches
                // because both sides are -1.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerAdapter.findLastVisibleItemPositionInModel() == paginationModel.getAbsoluteItemsCount() - 1) {
                    requestFetchPage(paginationModel.getPagesCount());
                }
            }
        }

        @Override
        public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
            super.onScrolled(recyclerView, dx, dy);

            long curTime = System.currentTimeMillis();
            // Adds the time since the previous callback; with callbacks at 1000, 1100 and 1250 ms
            // the sum goes 100 then 250, which passes 200, so a refresh runs and the sum resets.
            accUpdateTime = accUpdateTime + curTime - lastUpdateTime;
            lastUpdateTime = curTime;

            if (accUpdateTime > RequestUpdateThresholdMsec) {
                accUpdateTime = 0;

                // With nothing visible, -1 is passed to the page lookup, and a -1 result is
                // dropped below.
                int page1 = paginationModel.getPageOfAbsolutePosition(recyclerAdapter.findFirstVisibleItemPositionInModel());
                int page2 = paginationModel.getPageOfAbsolutePosition(recyclerAdapter.findLastVisibleItemPositionInModel());

                if (page1 != -1) {
                    fetchQueue.add(page1);
                }
                // One entry is enough when both ends of the visible range are on the same page.
                if (page1 != page2 && page2 != -1) {
                    fetchQueue.add(page2);
                }
            }

            if (!paginationStrategyFetchListener.isNextPageFetching()) {
                if (recyclerAdapter.findLastVisibleItemPositionInModel() > paginationModel.getAbsoluteItemsCount() - nextPaginationThreshold) {
                    fetchQueue.add(paginationModel.getPagesCount());
                }
            }

            if (!fetchQueue.isEmpty()) {
                for (final int page : fetchQueue) {
                    // Each request is posted to run after this scroll callback returns; duplicates
                    // in the queue are harmless because requestFetchPage throttles by deadline.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            requestFetchPage(page);
                        }
                    });
                }

                // The posted runnables already hold their page numbers, so the queue can be
                // emptied for the next callback.
                fetchQueue.clear();
            }
        }
    }
}
