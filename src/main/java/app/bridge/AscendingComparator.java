/*
 * Sorts in ascending order: both arguments are cast to SortItem and compared by
 * SortComparators.compareAsc, so a non-SortItem argument throws ClassCastException.
 */
package app.bridge;

import java.util.Comparator;

import yads.SortComparators;
import yads.SortItem;

public final class AscendingComparator implements Comparator {
    @Override
    public final int compare(Object value, Object other) {
        SortItem one = (SortItem) value;
        SortItem two = (SortItem) other;
        return SortComparators.compareAsc(one, two);
    }
}
