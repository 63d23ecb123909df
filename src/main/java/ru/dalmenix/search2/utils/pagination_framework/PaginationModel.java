/*
 * Holds paginated items as one flat list plus a Range for each page, giving that page's start and
 * size in the flat list. Adding, replacing and removing pages edit the flat list and shift the
 * start of every later page, so the ranges stay contiguous. Each change is reported to the
 * OnUpdateListener set as changed, inserted or removed position ranges in the flat list.
 * SetPageInterceptor instances receive each new page's content and number before addPage or
 * setPage stores it.
 */
package ru.dalmenix.search2.utils.pagination_framework;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class PaginationModel<T> {
    /**
     * As a HashSet, this registers each listener once and gives no defined notification order.
     */
    private final HashSet<OnUpdateListener<T>> onUpdateListenerSet = new HashSet<>();
    private final HashSet<SetPageInterceptor<T>> setPageInterceptorSet = new HashSet<>();
    private final ArrayList<T> arrayList = new ArrayList<>();
    private final ArrayList<Range> pageRangeList = new ArrayList<>();

    /**
     * Page count, kept equal to the pageRangeList size by addPage, clear and removePage.
     */
    private int lastPage;

    private void notifyItemRangeInserted(int startPosition, int itemCount) {
        for (OnUpdateListener<T> listener : onUpdateListenerSet) {
            listener.onItemRangeInserted(startPosition, itemCount);
        }
    }

    private void notifyItemRangeRemoved(int startPosition, int itemCount) {
        for (OnUpdateListener<T> listener : onUpdateListenerSet) {
            listener.onItemRangeRemoved(startPosition, itemCount);
        }
    }

    private void notifyItemRangeChanged(int startPosition, int itemCount) {
        for (OnUpdateListener<T> listener : onUpdateListenerSet) {
            listener.onItemRangeChanged(startPosition, itemCount);
        }
    }

    public void addOnUpdateListener(OnUpdateListener<T> listener) {
        onUpdateListenerSet.add(listener);
    }

    public void addPage(List<T> pageContent) {
        // Interceptors run before the page size is read, so changes they make to the list are
        // stored. With pages of 10 and 10, a 5-item page gets number 2 and Range(20, 5), and an
        // insertion of 5 at 20 is reported.
        for (SetPageInterceptor<T> listener : setPageInterceptorSet) {
            listener.interceptSetPage(pageContent, pageRangeList.size());
        }
        final Range range = new Range(arrayList.size(), pageContent.size());
        arrayList.addAll(pageContent);
        pageRangeList.add(range);
        lastPage++;
        notifyItemRangeInserted(range.first, range.size);
    }

    public void addSetPageInterceptor(SetPageInterceptor<T> setPageInterceptor) {
        setPageInterceptorSet.add(setPageInterceptor);
    }

    public void clear() {
        // The count is taken before clearing so that the removal covers all old items.
        // Interceptors are not called.
        final int itemCount = arrayList.size();
        lastPage = 0;
        pageRangeList.clear();
        arrayList.clear();
        notifyItemRangeRemoved(0, itemCount);
    }

    public T getAbsoluteItem(int index) {
        return arrayList.get(index);
    }

    public int getAbsoluteItemsCount() {
        return this.arrayList.size();
    }

    public List<T> getPage(int page) {
        // An unknown page number throws from pageRangeList.get. The returned list is new, so
        // editing it does not change the model.
        final Range range = pageRangeList.get(page);
        if (range == null) {
            throw new IndexOutOfBoundsException("Page " + page + " is not exists");
        }
        final ArrayList<T> result = new ArrayList<>();
        for (int i = range.first; i < range.first + range.size; i++) {
            result.add(arrayList.get(i));
        }
        return result;
    }

    public int getPageOfAbsolutePosition(int position) {
        // Linear scan that returns -1 for a position outside every page.
        int i = 0;
        for (Range range : pageRangeList) {
            if (position >= range.first && position < range.first + range.size) {
                return i;
            }
            i++;
        }
        return -1;
    }

    public int getPagesCount() {
        return this.lastPage;
    }

    public boolean hasPage(int position) {
        // The count check runs first, so get is not called past the end.
        return this.getPagesCount() > position && pageRangeList.get(position) != null;
    }

    public void notifyModelChanged() {
        // For edits made to items in place, where no range changed.
        notifyItemRangeChanged(0, arrayList.size());
    }

    public void removeAbsoluteItem(int position) {
        // With page sizes 3 and 4, position 5 lies in page 1 at index 2. The item is removed
        // through setPage, so interceptors, range shifts and notifications all apply. A position
        // outside every page does nothing.
        int internalPosition = -1;
        int page = -1;
        for (Range range : pageRangeList) {
            page++;
            if (position >= range.first && position < range.first + range.size) {
                internalPosition = position - range.first;
                break;
            }
        }
        if (internalPosition != -1) {
            final List<T> list = getPage(page);
            list.remove(internalPosition);
            setPage(list, page);
        }
    }

    public void removeOnUpdateListener(OnUpdateListener<T> listener) {
        onUpdateListenerSet.remove(listener);
    }

    public void removePage(int pageNumber) {
        final Range range = pageRangeList.get(pageNumber);
        // Removing at range.first repeatedly works because each removal shifts the remaining items
        // left. The loop runs range.size times.
        for (int i = range.first; i < range.first + range.size; i++) {
            arrayList.remove(range.first);
        }

        final int pagesShift = -range.size;

        // This runs before pageRangeList.remove, so indices after pageNumber still address the
        // later pages and getPagesCount still counts the removed page.
        for (int i = pageNumber + 1; i < getPagesCount(); i++) {
            Range r = pageRangeList.get(i);
            r.first += pagesShift;
        }

        pageRangeList.remove(pageNumber);

        notifyItemRangeRemoved(range.first, range.size);
        lastPage--;
    }

    public void removeSetPageInterceptor(SetPageInterceptor<T> setPageInterceptor) {
        setPageInterceptorSet.remove(setPageInterceptor);
    }

    public void setPage(List<T> pageContent, int pageNumber) {
        // Interceptors see pageNumber before it is checked.
        for (SetPageInterceptor<T> listener : setPageInterceptorSet) {
            listener.interceptSetPage(pageContent, pageNumber);
        }
        final Range range = pageRangeList.get(pageNumber);
        if (range == null) {
            throw new IndexOutOfBoundsException("Page " + pageNumber + " is not exists");
        }

        // Old items are removed at range.first, as in removePage, and the new content is then
        // inserted at the same start.
        for (int i = 0; i < range.size; i++) {
            arrayList.remove(range.first);
        }

        final Range newRange = new Range(range.first, pageContent.size());
        arrayList.addAll(newRange.first, pageContent);
        pageRangeList.set(pageNumber, newRange);

        final int pagesShift = newRange.size - range.size;

        for (int i = pageNumber + 1; i < getPagesCount(); i++) {
            Range r = pageRangeList.get(i);
            r.first += pagesShift;
        }

        // Old size 10 at 20 with new size 7 gives changed (20, 7) and removed (27, 3). New size 12
        // gives changed (20, 10) and inserted (30, 2).
        notifyItemRangeChanged(newRange.first, Math.min(newRange.size, range.size));
        if (newRange.size < range.size) {
            notifyItemRangeRemoved(range.first + newRange.size, range.size - newRange.size);
        }
        if (newRange.size > range.size) {
            notifyItemRangeInserted(range.first + range.size, newRange.size - range.size);
        }
    }

    /**
     * first is mutable because later pages are shifted in place.
     */
    public static final class Range {
        int first;
        int size;

        public Range(int first, int size) {
            this.first = first;
            this.size = size;
        }
    }

    public interface OnUpdateListener<T> {

        void onItemRangeChanged(int positionStart, int itemCount);

        void onItemRangeInserted(int positionStart, int itemCount);

        void onItemRangeRemoved(int positionStart, int itemCount);
    }

    /**
     * Receives the list that will be stored, so it can alter the content before the model records
     * the page's size.
     */
    public interface SetPageInterceptor<T> {

        void interceptSetPage(List<T> newPageContent, int number);
    }
}
