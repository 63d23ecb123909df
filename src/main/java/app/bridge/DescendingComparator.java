/*
 * Sorts in descending order: both arguments are cast to SortItem and compared by
 * SortComparators.compareDesc, so a non-SortItem argument throws ClassCastException.
 */
package app.bridge;

import java.util.Comparator;

import yads.SortComparators;
import yads.SortItem;

public final class DescendingComparator implements Comparator {
    @Override
    public final int compare(Object value, Object other) {
        SortItem one = (SortItem) value;
        SortItem two = (SortItem) other;
        return SortComparators.compareDesc(one, two);
    }
}
