package app.bridge;

import java.util.Comparator;

import yads.RankedItem;

/**
 * Casts both arguments to RankedItem and returns the static RankedItem.compare result for the
 * pair.
 */
public final class RankedItemComparator implements Comparator {
    @Override
    public final int compare(Object value, Object other) {
        RankedItem one = (RankedItem) value;
        RankedItem two = (RankedItem) other;
        return RankedItem.compare(one, two);
    }
}
