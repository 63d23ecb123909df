/*
 * Keeps a flat list of items split into consecutive pages, each recorded as a Range holding a
 * start index and a size in that list. addPage, setPage and removePage change one page at a time.
 * Each change shifts the start of later ranges so pages stay contiguous, then reports the affected
 * absolute positions to each OnUpdateListener. SetPageInterceptor callbacks see every incoming
 * page list, with its page index, before it is stored.
 */
package org.quanotro.pagination_framework;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class PaginationModel<T> {
    private final ArrayList<T> arrayList = new ArrayList<>();
    /**
     * One Range per page, in page order, and each range starts where the previous one ends.
     */
    private final ArrayList<Range> pageRangeList = new ArrayList<>();
    /**
     * A HashSet, so a listener added twice is stored once, and the order of calls among listeners
     * is not defined.
     */
    private final HashSet<OnUpdateListener<T>> onUpdateListenerSet = new HashSet<>();
    private final HashSet<SetPageInterceptor<T>> setPageInterceptorSet = new HashSet<>();
    /**
     * Page count, raised in addPage, lowered in removePage and reset in clear, so it tracks
     * pageRangeList.size().
     */
    private int lastPage;

    public void addOnUpdateListener(OnUpdateListener<T> onUpdateListener) {
        onUpdateListenerSet.add(onUpdateListener);
    }

    public void removeOnUpdateListener(OnUpdateListener<T> onUpdateListener) {
        onUpdateListenerSet.remove(onUpdateListener);
    }

    public void addSetPageInterceptor(SetPageInterceptor<T> setPageInterceptor) {
        setPageInterceptorSet.add(setPageInterceptor);
    }

    public void removeSetPageInterceptor(SetPageInterceptor<T> setPageInterceptor) {
        setPageInterceptorSet.remove(setPageInterceptor);
    }

    /**
     * Linear scan for the page whose half-open range [first, first+size) holds the position. It
     * returns -1 past the last item or when the model is empty.
     */
    public int getPageOfAbsolutePosition(int position) {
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
        return lastPage;
    }

    public T getAbsoluteItem(int position) {
        return arrayList.get(position);
    }

    public int getAbsoluteItemsCount() {
        return arrayList.size();
    }

    public void addPage(List<T> list) {
        // Interceptors run with the index the new page will get, before the range is built, so any
        // change they make to the list is what gets stored.
        for (SetPageInterceptor<T> setPageInterceptor : setPageInterceptorSet) {
            setPageInterceptor.interceptSetPage(list, pageRangeList.size());
        }
        // The page starts at the current end of the flat list. For example, with 20 items a
        // 10-item page covers 20..29 and listeners get an insert of 10 at 20.
        final Range newRange = new Range(arrayList.size(), list.size());
        arrayList.addAll(list);
        pageRangeList.add(newRange);
        lastPage++;
        notifyItemRangeInserted(newRange.first, newRange.size);
    }

    public void setPage(List<T> list, int page) {
        for (SetPageInterceptor<T> setPageInterceptor : setPageInterceptorSet) {
            setPageInterceptor.interceptSetPage(list, page);
        }
        final Range oldRange = pageRangeList.get(page);
        if (oldRange == null) {
            throw new IndexOutOfBoundsException("Page " + page + " is not exists");
        }
        // Removing at the same index size times deletes the whole old page, because each removal
        // shifts the next item down into that slot.
        for (int i = 0; i < oldRange.size; i++) {
            arrayList.remove(oldRange.first);
        }
        final Range newRange = new Range(oldRange.first, list.size());
        arrayList.addAll(newRange.first, list);
        pageRangeList.set(page, newRange);
        // Later pages move by the size change. For example, page 1 at first 5 with size 5,
        // replaced by 3 items, gives a difference of -2: page 2 moves from 10 to 8, and listeners
        // get changed(5,3) then removed(8,2). With 7 items, they get changed(5,5) then
        // inserted(10,2).
        final int rangeDifferenceSize = newRange.size - oldRange.size;
        for (int i = page + 1; i < getPagesCount(); i++) {
            pageRangeList.get(i).first += rangeDifferenceSize;
        }
        notifyItemRangeChanged(newRange.first, Math.min(newRange.size, oldRange.size));
        if (newRange.size < oldRange.size) {
            notifyItemRangeRemoved(oldRange.first + newRange.size, oldRange.size - newRange.size);
        }
        if (newRange.size > oldRange.size) {
            notifyItemRangeInserted(oldRange.first + oldRange.size, newRange.size - oldRange.size);
        }
    }

    public List<T> getPage(int page) {
        final Range range = pageRangeList.get(page);
        if (range == null) {
            throw new IndexOutOfBoundsException("Page " + page + " is not exists");
        }
        final ArrayList<T> pageArrayList = new ArrayList<>();
        for (int i = range.first; i < range.first + range.size; i++) {
            pageArrayList.add(arrayList.get(i));
        }
        return pageArrayList;
    }

    public void removePage(int page) {
        final Range range = pageRangeList.get(page);
        // Every later range is pulled back by this page's size before the range is dropped, and
        // the removal notice goes out before lastPage is lowered.
        for (int i = range.first; i < range.first + range.size; i++) {
            arrayList.remove(range.first);
        }
        final int rangeDifferenceSize = -range.size;
        for (int i = page + 1; i < getPagesCount(); i++) {
            pageRangeList.get(i).first += rangeDifferenceSize;
        }
        pageRangeList.remove(page);
        notifyItemRangeRemoved(range.first, range.size);
        lastPage--;
    }

    public void removeAbsoluteItem(int absolutePosition) {
        int page = -1;
        int relativePosition = -1;
        for (Range range : pageRangeList) {
            // page is raised before the test, so it holds the index of the matching range. If no
            // range matches, relativePosition stays -1 and nothing changes.
            page++;
            if (absolutePosition >= range.first && absolutePosition < range.first + range.size) {
                relativePosition = absolutePosition - range.first;
                break;
            }
        }
        if (relativePosition != -1) {
            // The removal goes through a copy and setPage, so interceptors see the shortened list
            // and listeners get a changed and a removed notice.
            final List<T> pageArrayList = getPage(page);
            pageArrayList.remove(relativePosition);
            setPage(pageArrayList, page);
        }
    }

    public boolean hasPage(int page) {
        // The count check comes first, so get is not reached past the end of the range list.
        return getPagesCount() > page && pageRangeList.get(page) != null;
    }

    public void clear() {
        // The size is read before clearing, so the removal notice covers every former item.
        final int oldItemCount = arrayList.size();
        lastPage = 0;
        pageRangeList.clear();
        arrayList.clear();
        notifyItemRangeRemoved(0, oldItemCount);
    }

    public void notifyModelChanged() {
        notifyItemRangeChanged(0, arrayList.size());
    }

    private void notifyItemRangeInserted(int position, int itemCount) {
        for (OnUpdateListener<T> onUpdateListener : onUpdateListenerSet) {
            onUpdateListener.onItemRangeInserted(position, itemCount);
        }
    }

    private void notifyItemRangeChanged(int position, int itemCount) {
        for (OnUpdateListener<T> onUpdateListener : onUpdateListenerSet) {
            onUpdateListener.onItemRangeChanged(position, itemCount);
        }
    }

    private void notifyItemRangeRemoved(int position, int itemCount) {
        for (OnUpdateListener<T> onUpdateListener : onUpdateListenerSet) {
            onUpdateListener.onItemRangeRemoved(position, itemCount);
        }
    }

    public interface SetPageInterceptor<T> {
        void interceptSetPage(List<T> list, int page);
    }

    public interface OnUpdateListener<T> {
        void onItemRangeInserted(int position, int itemCount);

        void onItemRangeChanged(int position, int itemCount);

        void onItemRangeRemoved(int position, int itemCount);
    }

    /**
     * Mutable, so the starts of later pages can be shifted in place.
     */
    private static final class Range {
        int first;
        int size;

        Range(int first, int size) {
            this.first = first;
            this.size = size;
        }
    }
}
