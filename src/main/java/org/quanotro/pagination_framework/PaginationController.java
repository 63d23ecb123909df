/*
 * Shows a paged list inside a caller-supplied FrameLayout by nesting a RecyclerView and an
 * empty-page frame in a pull-to-refresh layout, with the adapter placing a header row, an
 * empty-page row, the model's items and a fetch footer in that order. Page requests go through
 * requestFetchPage, which throttles each page number via pageTimeoutMap before asking the
 * PaginationStrategy. Fetch results return through PaginationStrategyFetchListener, which writes
 * them into the PaginationModel and forwards each event to the empty-page listener. Model update
 * events drive both RecyclerAdapter notifications and empty-page visibility. Callers set an
 * adapter and strategy, then call resume(), and call pause() to detach.
 */
package org.quanotro.pagination_framework;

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
 * Items of type T come from the PaginationModel and are bound by the caller's PaginationAdapter;
 * every other row and view here is managed internally.
 */
public class PaginationController<T> {

    private RecyclerView recyclerView;
    private PaginationPullToRefreshLayout paginationPullToRefreshLayout;
    private FrameLayout emptyPageFrame;

    private LinearLayoutManager layoutManager;
    private RecyclerAdapter recyclerAdapter;

    /**
     * Maps a page number to the wall-clock time (ms) after which that page may be requested again.
     * It is cleared on model or strategy swap, pause and pull-to-refresh, and entries are dropped
     * on failed or not-found fetches so those pages can be retried at once.
     */
    private final HashMap<Integer, Long> pageTimeoutMap = new HashMap<>();

    /**
     * A set, so a listener added twice is notified once per refresh; notification order is
     * unspecified.
     */
    private final HashSet<RefreshPaginationListener> refreshPaginationListeners = new HashSet<>();

    /**
     * Created in init and never replaced with null, so code that reads it does not need a null
     * check.
     */
    private PaginationModel<T> paginationModel;
    private PaginationStrategy<T> paginationStrategy;
    private PaginationAdapter<T> paginationAdapter;
    private PaginationStrategyFetchListener paginationStrategyFetchListener;
    private EmptyPageVisibilityFetchListener emptyPageVisibilityFetchListener;
    /**
     * Gates requestFetchPage, so nothing is fetched between pause() and resume().
     */
    private boolean isResumed;
    /**
     * Throttle window per page: a request for page 3 at t=10000 blocks further requests for page 3
     * until now exceeds 15000.
     */
    private long pageTimeout = 5000L;
    /**
     * Prefetch distance used in onScrolled. The last visible model position is at most count-1, or
     * -1 when the model is empty, so any value of 1 or less never triggers a prefetch there. With
     * 5 and 40 items, it fires once position 36 or later is visible.
     */
    private int nextPaginationThreshold = -1;
    private OnEmptyPageFrameVisibilityChangedListener onEmptyPageFrameVisibilityChangedListener;

    /**
     * Called during pull-to-refresh after the model has been cleared and before page 0 is
     * requested.
     */
    public interface RefreshPaginationListener {
        void onRefreshPagination();
    }

    public PaginationController(FrameLayout parentFrame) {
        // Uses a fresh RecyclerView built from the parent's context; the other constructor lets
        // the caller supply a styled one.
        RecyclerView recyclerView = new RecyclerView(parentFrame.getContext());
        init(recyclerView, parentFrame);
    }

    public PaginationController(RecyclerView recyclerView, FrameLayout parentFrame) {
        init(recyclerView, parentFrame);
    }

    /**
     * Builds the view hierarchy and wiring. The empty-page listener is handed to the fetch
     * listener so it receives fetch events only after the model has been updated.
     */
    private void init(RecyclerView recyclerView, FrameLayout parentFrame) {
        this.recyclerView = recyclerView;
        this.recyclerAdapter = new RecyclerAdapter();
        this.emptyPageVisibilityFetchListener = new EmptyPageVisibilityFetchListener();
        this.paginationStrategyFetchListener = new PaginationStrategyFetchListener(emptyPageVisibilityFetchListener);
        this.paginationModel = new PaginationModel<>();
        this.layoutManager = new LinearLayoutManager(parentFrame.getContext());
        this.paginationPullToRefreshLayout = new PaginationPullToRefreshLayout(parentFrame.getContext());
        this.emptyPageFrame = new FrameLayout(parentFrame.getContext());

        // With no item animator, the notifyItemChanged calls that resize the header, empty and
        // fetch rows apply immediately.
        this.recyclerView.setItemAnimator(null);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(this.recyclerAdapter);
        this.recyclerView.addOnScrollListener(new ScrollListener());
        this.paginationPullToRefreshLayout.setOnRefreshListener(new PullToRefreshListener());

        // Placeholder views start GONE, so the header, empty and fetch rows exist from the start
        // but are bound at height 1 until the caller supplies real views.
        View emptyRefreshView = new View(parentFrame.getContext());
        emptyRefreshView.setVisibility(View.GONE);
        View emptyHeaderView = new View(parentFrame.getContext());
        emptyHeaderView.setVisibility(View.GONE);
        View emptyFetchView = new View(parentFrame.getContext());
        emptyFetchView.setVisibility(View.GONE);
        View emptyEmptyPageView = new View(parentFrame.getContext());
        emptyEmptyPageView.setVisibility(View.GONE);

        this.paginationPullToRefreshLayout.setRefreshView(emptyRefreshView);
        this.recyclerAdapter.setHeaderView(emptyHeaderView);
        this.recyclerAdapter.setFetchView(emptyFetchView);
        this.recyclerAdapter.setEmptyView(emptyEmptyPageView);
        this.emptyPageFrame.setVisibility(View.GONE);

        // Any existing children of the parent frame are discarded.
        parentFrame.removeAllViews();
        // -1 is MATCH_PARENT for width and height. The empty-page frame is a sibling of the list
        // until setEmptyPageAsItem moves it into row 1.
        this.paginationPullToRefreshLayout.addView(this.recyclerView, -1, -1);
        this.paginationPullToRefreshLayout.addView(this.emptyPageFrame, -1, -1);
        parentFrame.addView(this.paginationPullToRefreshLayout, -1, -1);
    }

    public void addRefreshPaginationListener(RefreshPaginationListener refreshPaginationListener) {
        this.refreshPaginationListeners.add(refreshPaginationListener);
    }

    public void removeRefreshPaginationListener(RefreshPaginationListener refreshPaginationListener) {
        this.refreshPaginationListeners.remove(refreshPaginationListener);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        this.recyclerView.setPadding(left, top, right, bottom);
    }

    public void setPageTimeout(long pageTimeout) {
        this.pageTimeout = pageTimeout;
    }

    public void setNextPaginationThreshold(int nextPaginationThreshold) {
        this.nextPaginationThreshold = nextPaginationThreshold;
    }

    /**
     * Visible-position lookups read this.layoutManager, so a replacement must go through here to
     * stay in sync with the RecyclerView.
     */
    public void setLinearLayoutManager(LinearLayoutManager linearLayoutManager) {
        this.layoutManager = linearLayoutManager;
        recyclerView.setLayoutManager(this.layoutManager);
    }

    /**
     * An Android View can have only one parent, so the page is detached from its current one
     * before being added to the frame.
     */
    public void setEmptyPage(View emptyPage) {
        emptyPageFrame.removeAllViews();
        if (emptyPage.getParent() != null && emptyPage.getParent() instanceof  ViewGroup) {
            ((ViewGroup) emptyPage.getParent()).removeView(emptyPage);
        }
        this.emptyPageFrame.addView(emptyPage, -1, -1);
    }

    /**
     * Switches to "row mode". The frame becomes adapter row 1, so hasEmptyView(emptyPageFrame)
     * turns true and the visibility logic toggles that row instead of hiding the RecyclerView.
     */
    public void setEmptyPageAsItem() {
        this.recyclerView.setVisibility(View.VISIBLE);
        this.paginationPullToRefreshLayout.removeView(emptyPageFrame);
        this.recyclerAdapter.setEmptyView(emptyPageFrame);
    }

    public void setFetchView(View fetchView) {
        recyclerAdapter.setFetchView(fetchView);
    }

    public void setHeaderView(View headerView) {
        recyclerAdapter.setHeaderView(headerView);
    }

    public void setRefreshView(View refreshView) {
        paginationPullToRefreshLayout.setRefreshView(refreshView);
    }

    /**
     * Swaps the model. The adapter listener is always attached; the empty-page listener is
     * attached only when resumed, because resume() attaches it otherwise. Timeouts are cleared so
     * the visible pages of the new model are requested without waiting.
     */
    public void setPaginationModel(PaginationModel<T> paginationModel) {
        if(paginationModel == null) {
            throw new IllegalArgumentException("Can't set null paginationModel");
        }
        if(this.paginationModel != null) {
            this.paginationModel.removeOnUpdateListener(recyclerAdapter);
            this.paginationModel.removeOnUpdateListener(this.emptyPageVisibilityFetchListener);
        }
        this.paginationModel = paginationModel;
        this.paginationModel.addOnUpdateListener(recyclerAdapter);
        this.pageTimeoutMap.clear();
        this.recyclerAdapter.notifyDataSetChanged();
        if(this.isResumed) {
            this.paginationModel.addOnUpdateListener(this.emptyPageVisibilityFetchListener);
            // Visible positions come from the current layout and are clamped to the new model's
            // size. The set removes the duplicate when first and last are the same position. Two
            // positions on the same page still call requestFetchPage twice, but the second call is
            // blocked by the timeout the first call just stored.
            HashSet<Integer> firstAndLastItemPositionSet = new HashSet<>(Arrays.asList(recyclerAdapter.findFirstVisibleItemPositionInModel(),
                    recyclerAdapter.findLastVisibleItemPositionInModel()));
            boolean requested = false;
            for(int position: firstAndLastItemPositionSet) {
                if(position != -1) {
                    int firstVisiblePage = this.paginationModel.getPageOfAbsolutePosition(position);
                    if(firstVisiblePage != -1) {
                        requested = true;
                        this.requestFetchPage(firstVisiblePage);
                    } else {
                        Log.w(getClass().getSimpleName(), String.format("firstVisiblePage at firstVisibleItemPosition(%d) == -1", position));
                    }
                }
            }
            // Nothing visible, or no page found for it (for example an empty model), so loading
            // starts from page 0.
            if(!requested) {
                this.requestFetchPage(0);
            }
        }
    }

    /**
     * Swaps the strategy. Unlike setPaginationModel it touches only the fetch listener, then
     * requests the visible pages (or page 0) when resumed.
     */
    public void setPaginationStrategy(PaginationStrategy<T> paginationStrategy) {
        if(paginationStrategy == null) {
            throw new IllegalArgumentException("Can't set null paginationStrategy");
        }
        if(this.paginationStrategy != null) {
            this.paginationStrategy.removeOnFetchListener(paginationStrategyFetchListener);
        }
        this.paginationStrategy = paginationStrategy;
        this.paginationStrategy.addOnFetchListener(paginationStrategyFetchListener);
        this.pageTimeoutMap.clear();
        this.recyclerAdapter.notifyDataSetChanged();
        if(this.isResumed) {
            HashSet<Integer> firstAndLastItemPositionSet = new HashSet<>(Arrays.asList(recyclerAdapter.findFirstVisibleItemPositionInModel(), recyclerAdapter.findLastVisibleItemPositionInModel()));
            boolean requested = false;
            for(int position: firstAndLastItemPositionSet) {
                if(position != -1) {
                    int firstVisiblePage = this.paginationModel.getPageOfAbsolutePosition(position);
                    if(firstVisiblePage != -1) {
                        requested = true;
                        this.requestFetchPage(firstVisiblePage);
                    } else {
                        Log.w(getClass().getSimpleName(), String.format("firstVisiblePage at firstVisibleItemPosition(%d) == -1", position));
                    }
                }
            }
            if(!requested) {
                this.requestFetchPage(0);
            }
        }
    }

    public void setPaginationAdapter(PaginationAdapter<T> paginationAdapter) {
        if(paginationAdapter == null) {
            throw new IllegalArgumentException("Can't set null paginationAdapter");
        }
        this.paginationAdapter = paginationAdapter;
    }

    /**
     * Adapter position 0 is always the header row.
     */
    public void scrollToHeader() {
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * Position 1 is the empty-page row, directly above the first model item at position 2.
     */
    public void scrollToTop() {
        recyclerView.smoothScrollToPosition(1);
    }

    /**
     * Requires setPaginationAdapter and setPaginationStrategy first. It attaches all listeners,
     * then requests the pages under the first and last visible items, or page 0 if none resolve.
     */
    public void resume() {
        this.isResumed = true;
        if(paginationAdapter == null) {
            throw new IllegalStateException("Must set paginationAdapter");
        }
        if(paginationStrategy == null) {
            throw new IllegalStateException("Must set paginationStrategy");
        }
        this.paginationModel.addOnUpdateListener(recyclerAdapter);
        this.paginationModel.addOnUpdateListener(this.emptyPageVisibilityFetchListener);
        this.paginationStrategy.addOnFetchListener(paginationStrategyFetchListener);
        HashSet<Integer> firstAndLastItemPositionSet = new HashSet<>(Arrays.asList(recyclerAdapter.findFirstVisibleItemPositionInModel(),
                recyclerAdapter.findLastVisibleItemPositionInModel()));
        boolean requested = false;
        for(int position: firstAndLastItemPositionSet) {
            if(position != -1) {
                int firstVisiblePage = this.paginationModel.getPageOfAbsolutePosition(position);
                if(firstVisiblePage != -1) {
                    requested = true;
                    this.requestFetchPage(firstVisiblePage);
                } else {
                    Log.w(getClass().getSimpleName(), String.format("firstVisiblePage at firstVisibleItemPosition(%d) == -1", position));
                }
            }
        }
        if(!requested) {
            this.requestFetchPage(0);
        }
    }

    /**
     * Expects a strategy to have been set. Results of in-flight fetches no longer reach this
     * controller, so the fetch counter is reset and the footer hidden. Timeouts are cleared so
     * resume() refetches at once.
     */
    public void pause() {
        this.paginationModel.removeOnUpdateListener(recyclerAdapter);
        this.paginationModel.removeOnUpdateListener(this.emptyPageVisibilityFetchListener);
        this.paginationStrategy.removeOnFetchListener(paginationStrategyFetchListener);
        this.paginationStrategyFetchListener.clear();
        this.pageTimeoutMap.clear();
        this.isResumed = false;
    }

    /**
     * Like the resume() request logic, but removes each page's timeout first so it is refetched
     * even inside its window. Still does nothing while paused, since requestFetchPage checks
     * isResumed.
     */
    public void forceRequestCurrentPages() {
        HashSet<Integer> firstAndLastItemPositionSet = new HashSet<>(Arrays.asList(recyclerAdapter.findFirstVisibleItemPositionInModel(),
                recyclerAdapter.findLastVisibleItemPositionInModel()));
        boolean requested = false;
        for(int position: firstAndLastItemPositionSet) {
            if(position != -1) {
                int firstVisiblePage = this.paginationModel.getPageOfAbsolutePosition(position);
                if(firstVisiblePage != -1) {
                    requested = true;
                    this.pageTimeoutMap.remove(firstVisiblePage);
                    this.requestFetchPage(firstVisiblePage);
                } else {
                    Log.w(getClass().getSimpleName(), String.format("firstVisiblePage at firstVisibleItemPosition(%d) == -1", position));
                }
            }
        }
        if(!requested) {
            this.pageTimeoutMap.remove(0);
            this.requestFetchPage(0);
        }
    }

    public void setOnEmptyPageFrameVisibilityChangedListener(OnEmptyPageFrameVisibilityChangedListener onEmptyPageFrameVisibilityChangedListener) {
        this.onEmptyPageFrameVisibilityChangedListener = onEmptyPageFrameVisibilityChangedListener;
    }

    /**
     * A page is fetched only if it has no timeout entry or its deadline has strictly passed. At
     * exactly the stored time the request is still ignored. The new deadline is stored before the
     * strategy call, so a re-entrant request for the same page is blocked.
     */
    private void requestFetchPage(final int page) {
        if(!this.isResumed) {
            return;
        }
        long now = System.currentTimeMillis();
        Long timeout = this.pageTimeoutMap.get(page);
        if(timeout == null || now > timeout) {
            this.pageTimeoutMap.put(page, now +  this.pageTimeout);
            this.paginationStrategy.fetchPage(page);
        }
    }

    /**
     * Only reached in standalone-frame mode; row mode changes no listener state.
     */
    private void notifyOnEmptyPageFrameVisibilityChanged(boolean isVisible) {
        if(this.onEmptyPageFrameVisibilityChangedListener != null) {
            this.onEmptyPageFrameVisibilityChangedListener.onEmptyPageFrameVisibilityChanged(isVisible);
        }
    }

    /**
     * Decides whether to show the empty page after fetches end or items are removed. In standalone
     * mode it swaps the RecyclerView for the frame; in row mode it shows or hides adapter row 1.
     */
    private class EmptyPageVisibilityFetchListener implements PaginationStrategy.OnFetchListener<T>, PaginationModel.OnUpdateListener<T> {
        @Override
        public void onBeginFetchPage(int page) { }
        @Override
        public void onFetchedPage(List<T> items, int pageNumber) { }
        @Override
        public void onEndSuccessfullyFetchPage(int page) {
            // The list is made visible first, so a previous empty state is undone when the model
            // now has items.
            recyclerView.setVisibility(View.VISIBLE);
            // Zero items after a successful fetch: in standalone mode the list is hidden and the
            // frame shown; in row mode row 1 is expanded.
            if(paginationModel.getAbsoluteItemsCount() == 0) {
                if(!recyclerAdapter.hasEmptyView(emptyPageFrame)) {
                    recyclerView.setVisibility(View.GONE);
                }
                if(!recyclerAdapter.hasEmptyView(emptyPageFrame)) {
                    emptyPageFrame.setVisibility(View.VISIBLE);
                    notifyOnEmptyPageFrameVisibilityChanged(true);
                } else {
                    recyclerAdapter.showEmptyView();
                }
            } else {
                if(!recyclerAdapter.hasEmptyView(emptyPageFrame)) {
                    emptyPageFrame.setVisibility(View.GONE);
                    notifyOnEmptyPageFrameVisibilityChanged(false);
                } else {
                    recyclerAdapter.hideEmptyView();
                }
            }
        }
        @Override
        public void onEndUnsuccessfullyFetchPage(int page) {}
        @Override
        public void onEndWithNotFoundFetchedPage(int page) {
            // Same empty handling as a successful fetch. A not-found page leaves existing items
            // untouched, so nothing is hidden when items remain.
            if(paginationModel.getAbsoluteItemsCount() == 0) {
                if(!recyclerAdapter.hasEmptyView(emptyPageFrame)) {
                    recyclerView.setVisibility(View.GONE);
                }
                if(!recyclerAdapter.hasEmptyView(emptyPageFrame)) {
                    emptyPageFrame.setVisibility(View.VISIBLE);
                    notifyOnEmptyPageFrameVisibilityChanged(true);
                } else {
                    recyclerAdapter.showEmptyView();
                }
            }
        }
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) { }
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) { }
        @Override
        public void onItemRangeRemoved(int position, int itemCount) {
            // Shows the empty page when the last items are removed. The RecyclerView's own
            // visibility is left as it is.
            if(paginationModel.getAbsoluteItemsCount() == 0) {
                if(!recyclerAdapter.hasEmptyView(emptyPageFrame)) {
                    emptyPageFrame.setVisibility(View.VISIBLE);
                    notifyOnEmptyPageFrameVisibilityChanged(true);
                } else {
                    recyclerAdapter.showEmptyView();
                }
            }
        }
    }

    /**
     * Order matters. Timeouts are cleared so page 0 is not blocked by an earlier request. The
     * model is cleared before listeners run, so they see it empty. The empty page is hidden before
     * the new first page arrives.
     */
    private class PullToRefreshListener implements PaginationPullToRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            pageTimeoutMap.clear();
            paginationModel.clear();
            for(RefreshPaginationListener refreshPaginationListener: refreshPaginationListeners) {
                refreshPaginationListener.onRefreshPagination();
            }
            recyclerView.setVisibility(View.VISIBLE);
            if(!recyclerAdapter.hasEmptyView(emptyPageFrame)) {
                emptyPageFrame.setVisibility(View.GONE);
                notifyOnEmptyPageFrameVisibilityChanged(false);
            } else {
                recyclerAdapter.hideEmptyView();
            }
            requestFetchPage(0);
        }
    }

    private class ScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Minimum accumulated scroll time (ms) between visible-page refreshes.
         */
        private long RequestUpdateThresholdMsec = 200L;
        /**
         * Starts at 0, so the first onScrolled adds the whole current epoch time and fires at
         * once.
         */
        private long lastUpdateTime;
        /**
         * Sums the gaps between onScrolled calls. With calls 50 ms apart, the fourth after a reset
         * reaches 200 and is not over it; the fifth reaches 250 and fires. Idle time before a
         * scroll also counts.
         */
        private long accUpdateTime;
        /**
         * Pages collected in one onScrolled call; reused and cleared after posting.
         */
        private ArrayList<Integer> fetchQueue = new ArrayList<>();
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // When scrolling stops with the last model item visible and no append in flight, the
            // next page (index = current page count) is requested. With an empty model, -1 equals
            // 0-1, so the first page is requested.
            if(!paginationStrategyFetchListener.isNextPageFetching() && newState == RecyclerView.SCROLL_STATE_IDLE &&
                    recyclerAdapter.findLastVisibleItemPositionInModel() == paginationModel.getAbsoluteItemsCount() - 1
            ) {
                requestFetchPage(paginationModel.getPagesCount());
            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            long now = System.currentTimeMillis();
            accUpdateTime += (now - lastUpdateTime);
            lastUpdateTime = now;
            if(accUpdateTime > RequestUpdateThresholdMsec) {
                accUpdateTime = 0L;
                int firstVisiblePage = paginationModel.getPageOfAbsolutePosition(recyclerAdapter.findFirstVisibleItemPositionInModel());
                int lastVisiblePage = paginationModel.getPageOfAbsolutePosition(recyclerAdapter.findLastVisibleItemPositionInModel());
                if(firstVisiblePage != -1) {
                    fetchQueue.add(firstVisiblePage);
                }
                // Adds the last visible page only when it differs from the first, so a single-page
                // view queues it once.
                if (firstVisiblePage != lastVisiblePage && lastVisiblePage != -1) {
                    fetchQueue.add(lastVisiblePage);
                }
            }

            // Prefetch when the last visible item is within the threshold of the end; see
            // nextPaginationThreshold for the arithmetic.
            if(!paginationStrategyFetchListener.isNextPageFetching() &&
                    recyclerAdapter.findLastVisibleItemPositionInModel()
                            > paginationModel.getAbsoluteItemsCount() - nextPaginationThreshold) {
                fetchQueue.add(paginationModel.getPagesCount());
            }

            if(!fetchQueue.isEmpty()) {
                // Requests are posted to run after this callback, because RecyclerView disallows
                // adapter change notifications during a scroll callback and a fetch may update the
                // model synchronously.
                for(final Integer page: fetchQueue) {
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            requestFetchPage(page);
                        }
                    });
                }
                fetchQueue.clear();
            }
        }
    }

    /**
     * Tracks how many fetches are outstanding to drive the fetch footer, and whether an append
     * (page index equal to the current page count) is running. It updates the model itself, then
     * forwards every event to the listeners given at construction.
     */
    private class PaginationStrategyFetchListener implements PaginationStrategy.OnFetchListener<T> {
        private int fetches;
        private boolean isNextPageFetching;
        private PaginationStrategy.OnFetchListener<T>[] listeners;
        private int nextFetchingPage;
        public PaginationStrategyFetchListener(PaginationStrategy.OnFetchListener<T> ... listeners) {
            this.listeners = listeners;
        }
        @Override
        public void onBeginFetchPage(int page) {
            // The footer is shown only on the transition from 0 to 1 outstanding fetches.
            if(++fetches == 1) {
                recyclerAdapter.showFetchView();
            }
            // Only a request for the next unloaded page counts as an append; reloads of loaded
            // pages do not block scroll prefetch.
            if(page == paginationModel.getPagesCount()) {
                isNextPageFetching = true;
                nextFetchingPage = page;
            }
            for(PaginationStrategy.OnFetchListener<T> listener: this.listeners) {
                listener.onBeginFetchPage(page);
            }
        }

        @Override
        public void onFetchedPage(List<T> items, int pageNumber) {
            int pageCount = paginationModel.getPagesCount();
            if(pageNumber == pageCount) {
                int absoluteItemsCount = paginationModel.getAbsoluteItemsCount();
                paginationModel.addPage(items);
                // When the model was empty (for example after a refresh), the list is scrolled to
                // the top so the new first page starts there.
                if(absoluteItemsCount == 0) {
                    layoutManager.scrollToPosition(0);
                }
            } else if(pageNumber > pageCount) {
                Log.w(PaginationController.this.getClass().getSimpleName(), String.format("Page %d > pagesCount %d", pageNumber, pageCount));
            } else {
                paginationModel.setPage(items, pageNumber);
            }
            for(PaginationStrategy.OnFetchListener<T> listener: this.listeners) {
                listener.onFetchedPage(items, pageNumber);
            }
        }

        @Override
        public void onEndSuccessfullyFetchPage(int page) {
            // If the last item is still visible after a page arrives, as when a short page doesn't
            // fill the screen, the next page is requested right away. This repeats until the
            // screen fills, a fetch fails, or a page is not found.
            if(recyclerAdapter.findLastVisibleItemPositionInModel() == paginationModel.getAbsoluteItemsCount() - 1) {
                requestFetchPage(paginationModel.getPagesCount());
            }
            // The footer is hidden only when this is the last outstanding fetch. The counter is
            // floored at 0, so end events that arrive after clear() cannot drive it negative.
            if(fetches == 1) {
                recyclerAdapter.hideFetchView();
            }
            fetches = Math.max(0, fetches - 1);
            // The append flag is cleared only by the end of the page it was set for; other pages
            // finishing leave it set.
            if(page == nextFetchingPage) {
                isNextPageFetching = false;
            }
            for(PaginationStrategy.OnFetchListener<T> listener: this.listeners) {
                listener.onEndSuccessfullyFetchPage(page);
            }
        }

        @Override
        public void onEndUnsuccessfullyFetchPage(int page) {
            if(fetches == 1) {
                recyclerAdapter.hideFetchView();
            }
            fetches = Math.max(0, fetches - 1);
            // Removing the timeout lets the failed page be retried on the next scroll or
            // visibility check instead of after the full window.
            pageTimeoutMap.remove(page);
            if(page == nextFetchingPage) {
                isNextPageFetching = false;
            }
            for(PaginationStrategy.OnFetchListener<T> listener: this.listeners) {
                listener.onEndUnsuccessfullyFetchPage(page);
            }
        }

        @Override
        public void onEndWithNotFoundFetchedPage(int page) {
            // A page reported missing is removed from the model if it was loaded, which may
            // trigger the empty-page check in onItemRangeRemoved.
            if(paginationModel.hasPage(page)) {
                paginationModel.removePage(page);
            }
            if(fetches == 1) {
                recyclerAdapter.hideFetchView();
            }
            fetches = Math.max(0, fetches - 1);
            pageTimeoutMap.remove(page);
            if(page == nextFetchingPage) {
                isNextPageFetching = false;
            }
            for(PaginationStrategy.OnFetchListener<T> listener: this.listeners) {
                listener.onEndWithNotFoundFetchedPage(page);
            }
        }

        public boolean isNextPageFetching() {
            return isNextPageFetching;
        }

        /**
         * Used by pause(); forgets outstanding fetches whose results will no longer be delivered
         * here.
         */
        public void clear() {
            fetches = 0;
            isNextPageFetching = false;
            recyclerAdapter.hideFetchView();
        }
    }

    /**
     * Fixed layout: with 10 model items there are 13 rows (0 header, 1 empty page, 2..11 items, 12
     * fetch footer). An empty model still has 3 rows. It also receives model updates and shifts
     * their positions by 2.
     */
    private class RecyclerAdapter extends RecyclerView.Adapter implements PaginationModel.OnUpdateListener<T> {
        private static final int FETCH_VIEW_TYPE = 1;
        private static final int ITEM_VIEW_TYPE = 2;
        private static final int HEADER_VIEW_TYPE = 3;
        private static final int EMPTY_PAGE_VIEW_TYPE = 4;

        private View fetchView;
        private View headerView;
        private View emptyView;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Header, fetch and empty rows are each backed by a single shared View, so it is
            // detached from any other parent before being wrapped in a holder.
            if(viewType == FETCH_VIEW_TYPE) {

                ViewGroup fetchViewParent = (ViewGroup) fetchView.getParent();
                if(fetchViewParent != null && fetchViewParent != parent) {
                    fetchViewParent.removeView(fetchView);
                }

                // RecyclerView children need RecyclerView.LayoutParams; the height is adjusted
                // again on every bind.
                fetchView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));

                return new CustomPaginationViewHolder(fetchView);
            } else if(viewType == ITEM_VIEW_TYPE) {
                // Item rows are created by the caller's PaginationAdapter; the wrapper keeps its
                // holder so binding can reach it.
                PaginationAdapter.PaginationViewHolder<T> paginationViewHolder = paginationAdapter.onCreateViewHolder();
                return new RecyclerPaginationViewHolder(paginationViewHolder, paginationViewHolder.createView(parent));
            } else if(viewType == HEADER_VIEW_TYPE) {
                ViewGroup headerViewParent = (ViewGroup) headerView.getParent();
                if(headerViewParent != null && headerViewParent != parent) {
                    headerViewParent.removeView(headerView);
                }

                headerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));

                return new CustomPaginationViewHolder(headerView);
            } else if(viewType == EMPTY_PAGE_VIEW_TYPE) {
                ViewGroup emptyViewParent = (ViewGroup) emptyView.getParent();
                if(emptyViewParent != null && emptyViewParent != parent) {
                    emptyViewParent.removeView(emptyView);
                }

                emptyView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));

                return new CustomPaginationViewHolder(emptyView);
            }
            throw new IllegalStateException("Invalid itemViewType");
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            if(viewType == ITEM_VIEW_TYPE) {
                // Adapter position 5 maps to model position 3.
                int modelPosition = toModelPosition(position);
                ((RecyclerPaginationViewHolder) holder).getPaginationViewHolder()
                        .onBindViewHolder(paginationModel.getAbsoluteItem(modelPosition), modelPosition);
            } else if(viewType == FETCH_VIEW_TYPE) {
                // Hidden special rows collapse to height 1 instead of being removed, so the row
                // count stays at items + 3.
                holder.itemView.getLayoutParams().height = fetchView.getVisibility() == View.VISIBLE ?
                        ViewGroup.LayoutParams.WRAP_CONTENT : 1;
            } else if(viewType == HEADER_VIEW_TYPE) {
                holder.itemView.getLayoutParams().height = headerView.getVisibility() == View.VISIBLE ?
                        ViewGroup.LayoutParams.WRAP_CONTENT : 1;
            } else if(viewType == EMPTY_PAGE_VIEW_TYPE) {
                holder.itemView.getLayoutParams().height = emptyView.getVisibility() == View.VISIBLE ?
                        ViewGroup.LayoutParams.WRAP_CONTENT : 1;
            }
        }

        @Override
        public int getItemCount() {
            // Plus header, empty-page row and fetch footer.
            return paginationModel.getAbsoluteItemsCount() + 3;
        }

        @Override
        public int getItemViewType(int position) {
            if(position == 0) {
                return HEADER_VIEW_TYPE;
            } else if(position == 1) {
                return EMPTY_PAGE_VIEW_TYPE;
            } else if(position == getItemCount() - 1) {
                return FETCH_VIEW_TYPE;
            } else {
                return ITEM_VIEW_TYPE;
            }
        }

        public void setFetchView(View view) {
            this.fetchView = view;
        }

        public void setHeaderView(View headerView) {
            this.headerView = headerView;
        }

        public void setEmptyView(View emptyView) {
            this.emptyView = emptyView;
        }

        /**
         * Identity comparison; true for emptyPageFrame only after setEmptyPageAsItem.
         */
        public boolean hasEmptyView(View emptyView) {
            return this.emptyView == emptyView;
        }

        public void showFetchView() {
            this.fetchView.setVisibility(View.VISIBLE);
            // Visibility is set before notifying, so it takes effect even if the notification
            // throws (for example during layout) and is swallowed; the row height is then only
            // updated on a later bind.
            try { notifyItemChanged(getItemCount() - 1); } catch (Exception ignored) {}
        }

        public void hideFetchView() {
            this.fetchView.setVisibility(View.GONE);
            try { notifyItemChanged(getItemCount() - 1);  } catch (Exception ignored) {}
        }

        /**
         * Row 1 is the empty-page row; its height follows emptyView's visibility on rebind.
         */
        public void showEmptyView() {
            this.emptyView.setVisibility(View.VISIBLE);
            try { notifyItemChanged(1);  } catch (Exception ignored) {}
        }

        public void hideEmptyView() {
            this.emptyView.setVisibility(View.GONE);
            try { notifyItemChanged(1);  } catch (Exception ignored) {}
        }

        /**
         * Converts adapter positions to model positions, clamped into the model. With 10 items, a
         * visible header (0) maps to 0 and a visible footer (12) maps to 9. An empty model or no
         * visible row gives -1.
         */
        public int findFirstVisibleItemPositionInModel() {
            return toModelPosition(layoutManager.findFirstVisibleItemPosition());
        }

        public int findLastVisibleItemPositionInModel() {
            return toModelPosition(layoutManager.findLastVisibleItemPosition());
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Empty ranges are skipped. The model position is shifted past the header and empty
            // rows before notifying.
            if(itemCount > 0) {
                try {
                    notifyItemRangeInserted(fromModelPosition(positionStart), itemCount);
                } catch (Exception ignored) {}
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if(itemCount > 0) {
                try {
                    notifyItemRangeChanged(fromModelPosition(positionStart), itemCount);
                } catch (Exception ignored) {}
            }
        }

        @Override
        public void onItemRangeRemoved(int storePosition, int itemCount) {
            if(itemCount > 0) {
                try {
                    notifyItemRangeRemoved(fromModelPosition(storePosition), itemCount);
                } catch (Exception ignored) {}
            }
        }

        /**
         * Subtracts the two leading rows, then clamps into [0, count-1]; returns -1 for
         * NO_POSITION or an empty model.
         */
        private int toModelPosition(int position) {
            return position == -1 || paginationModel.getAbsoluteItemsCount() == 0 ? -1 :
                    Math.max(0, Math.min(position - 2, paginationModel.getAbsoluteItemsCount() - 1));

        }

        /**
         * Inverse shift by 2, keeping -1 as -1.
         */
        private int fromModelPosition(int position) {
            return position == -1 ? -1 : position + 2;
        }
    }

    /**
     * Pairs a RecyclerView holder with the caller's PaginationViewHolder so onBindViewHolder can
     * delegate binding.
     */
    private class RecyclerPaginationViewHolder extends RecyclerView.ViewHolder {

        private final PaginationAdapter.PaginationViewHolder<T> paginationViewHolder;

        public RecyclerPaginationViewHolder(PaginationAdapter.PaginationViewHolder<T> paginationViewHolder, View itemView) {
            super(itemView);
            this.paginationViewHolder = paginationViewHolder;
        }

        public PaginationAdapter.PaginationViewHolder<T> getPaginationViewHolder() {
            return paginationViewHolder;
        }
    }

    /**
     * Plain holder for the header, empty-page and fetch rows, which carry no binding logic.
     */
    private class CustomPaginationViewHolder extends RecyclerView.ViewHolder {
        public CustomPaginationViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Fired only when the standalone empty-page frame is shown or hidden, not in row mode.
     */
    public interface OnEmptyPageFrameVisibilityChangedListener {
        void onEmptyPageFrameVisibilityChanged(boolean isVisible);
    }
}
