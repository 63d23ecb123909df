package app.bridge;

import yads.DateChecks;
import yads.ObjectPredicate;

/**
 * Casts its input to a Long timestamp and returns DateChecks.isRecent for it.
 */
public final class RecentDatePredicate implements ObjectPredicate {
    @Override
    public final boolean test(Object value) {
        Long timestamp = (Long) value;
        return DateChecks.isRecent(timestamp);
    }
}
