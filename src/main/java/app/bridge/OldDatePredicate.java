package app.bridge;

import yads.DateChecks;
import yads.ObjectPredicate;

/**
 * Casts its input to a Long timestamp and returns DateChecks.isOld for it.
 */
public final class OldDatePredicate implements ObjectPredicate {
    @Override
    public final boolean test(Object value) {
        Long timestamp = (Long) value;
        return DateChecks.isOld(timestamp);
    }
}
