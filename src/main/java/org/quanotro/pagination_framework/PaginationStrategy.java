/*
 * Base class for loading pages: a subclass implements fetchPage and reports progress through the
 * protected notify methods. Each notify method forwards the page index, plus the fetched list
 * where there is one, to every registered OnFetchListener.
 */
package org.quanotro.pagination_framework;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public abstract class PaginationStrategy<T> {
    /**
     * A HashSet, so a listener added twice gets one callback per event.
     */
    private final HashSet<OnFetchListener<T>> onFetchListeners = new HashSet<>();

    public void addOnFetchListener(OnFetchListener<T> onFetchListener) {
        onFetchListeners.add(onFetchListener);
    }

    public void removeOnFetchListener(OnFetchListener onFetchListener) {
        onFetchListeners.remove(onFetchListener);
    }

    /**
     * Subclasses load the given page; the notify methods below are how results reach listeners.
     */
    public abstract void fetchPage(int page);

    protected void notifyBeginFetchPage(int page) {
        // Each notify method loops over a copy, so a listener can add or remove listeners during
        // its callback without breaking the loop.
        for (OnFetchListener<T> onFetchListener : new ArrayList<>(onFetchListeners)) {
            onFetchListener.onBeginFetchPage(page);
        }
    }

    protected void notifyFetchedPage(List<T> list, int page) {
        for (OnFetchListener<T> onFetchListener : new ArrayList<>(onFetchListeners)) {
            onFetchListener.onFetchedPage(list, page);
        }
    }

    protected void notifyEndSuccessfullyFetchPage(int page) {
        for (OnFetchListener<T> onFetchListener : new ArrayList<>(onFetchListeners)) {
            onFetchListener.onEndSuccessfullyFetchPage(page);
        }
    }

    protected void notifyEndUnsuccessfullyFetchPage(int page) {
        for (OnFetchListener<T> onFetchListener : new ArrayList<>(onFetchListeners)) {
            onFetchListener.onEndUnsuccessfullyFetchPage(page);
        }
    }

    protected void notifyEndWithNotFoundFetchedPage(int page) {
        for (OnFetchListener<T> onFetchListener : new ArrayList<>(onFetchListeners)) {
            onFetchListener.onEndWithNotFoundFetchedPage(page);
        }
    }

    /**
     * Callbacks a subclass can trigger: the start of a fetch, the fetched list, and three
     * outcomes, namely success, failure or page not found.
     */
    public interface OnFetchListener<T> {

        void onBeginFetchPage(int page);

        void onFetchedPage(List<T> list, int page);

        void onEndSuccessfullyFetchPage(int page);

        void onEndUnsuccessfullyFetchPage(int page);

        void onEndWithNotFoundFetchedPage(int page);
    }
}
