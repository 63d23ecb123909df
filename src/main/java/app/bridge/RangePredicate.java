package app.bridge;

import yads.ObjectPredicate;
import yads.RangeChecks;

/**
 * Casts its input to Long and returns RangeChecks.isInRange for that value.
 */
public final class RangePredicate implements ObjectPredicate {
    @Override
    public final boolean test(Object value) {
        Long number = (Long) value;
        return RangeChecks.isInRange(number);
    }
}
