/*
 * Delegates storage to a given list but decides sameness with a comparator: contains, indexOf,
 * lastIndexOf and remove(Object) count an element as a match when compare returns 0, while
 * containsAll, removeAll, retainAll and the iterators use the base list's own equals. update
 * replaces the first matching element in place, and updateOrAddAll merges a collection by updating
 * matches and appending everything else. setAll clears the list and refills it. All other methods
 * pass straight through to the base list.
 */
package ru.dalmenix.search2.utils.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class SmartList<T> implements List<T> {
    private final List<T> baseList;
    /**
     * Called with the searched object first and the stored element second; a result of 0 means the
     * two are treated as the same element.
     */
    private final Comparator<T> comparator;

    public SmartList(List<T> baseList, Comparator<T> comparator) {
        this.baseList = baseList;
        this.comparator = comparator;
    }

    @Override
    public void add(int index, T object) {
        baseList.add(index, object);
    }

    @Override
    public boolean add(@NonNull T object) {
        return baseList.add(object);
    }

    @Override
    public boolean addAll(int index, @NonNull Collection<? extends T> objects) {
        return baseList.addAll(index, objects);
    }

    @Override
    public boolean addAll(@NonNull Collection<? extends T> objects) {
        return baseList.addAll(objects);
    }

    @Override
    public void clear() {
        baseList.clear();
    }

    @Override
    public boolean contains(@NonNull Object object) {
        for (T innerObject : baseList) {
            // The argument must be of the element type, because the comparator receives it as T.
            if (comparator.compare((T) object, innerObject) == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean containsAll(@NonNull Collection<?> objects) {
        return baseList.containsAll(objects);
    }

    @Override
    public T get(int index) {
        return baseList.get(index);
    }

    @Override
    public int indexOf(@Nullable Object object) {
        // Returns the first match scanning from the start, or -1 when nothing matches or the list
        // is empty.
        for (int i = 0; i < size(); i++) {
            if (comparator.compare((T) object, get(i)) == 0) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public boolean isEmpty() {
        return baseList.isEmpty();
    }

    @NonNull
    @Override
    public Iterator<T> iterator() {
        return baseList.iterator();
    }

    @Override
    public int lastIndexOf(@Nullable Object object) {
        // Scans from the end, so with several matches the highest index is returned.
        for (int i = size() - 1; i >= 0; i--) {
            if (comparator.compare((T) object, get(i)) == 0) {
                return i;
            }
        }

        return -1;
    }

    @NonNull
    @Override
    public ListIterator<T> listIterator() {
        return baseList.listIterator();
    }

    @NonNull
    @Override
    public ListIterator<T> listIterator(int index) {
        return baseList.listIterator(index);
    }

    @Override
    public T remove(int index) {
        return baseList.remove(index);
    }

    @Override
    public boolean remove(Object object) {
        // Only the first comparator match is removed; index is an int, so the remove(int) overload
        // is chosen rather than this method again.
        int index = indexOf(object);
        if (index != -1) {
            remove(index);
            return true;
        }
        return false;
    }

    @Override
    public boolean removeAll(@NonNull Collection<?> objects) {
        return baseList.removeAll(objects);
    }

    @Override
    public boolean retainAll(@NonNull Collection<?> objects) {
        return baseList.retainAll(objects);
    }

    @Override
    public T set(int index, T object) {
        return baseList.set(index, object);
    }

    @Override
    public int size() {
        return baseList.size();
    }

    @NonNull
    @Override
    public List<T> subList(int start, int end) {
        return baseList.subList(start, end);
    }

    @NonNull
    @Override
    public Object[] toArray() {
        return baseList.toArray();
    }

    @NonNull
    @Override
    public <T1> T1[] toArray(@NonNull T1[] array) {
        return baseList.toArray(array);
    }

    public void setAll(@NonNull Collection<T> collection) {
        clear();
        addAll(collection);
    }

    public void updateOrAddAll(@NonNull Collection<T> collection) {
        // Each element either replaces its first match or is appended: with a comparator on id,
        // list [a1, b1] and collection [b2, c1] gives [a1, b2, c1]; a collection [c1, c2] with the
        // same id appends c1 and then replaces it with c2.
        for (T object : collection) {
            if (!update(object)) {
                add(object);
            }
        }
    }

    public boolean update(@NonNull T object) {
        // Returns whether a match was found; when none is found the list is left unchanged.
        int index = indexOf(object);
        if (index != -1) {
            set(index, object);
            return true;
        } else {
            return false;
        }
    }
}
