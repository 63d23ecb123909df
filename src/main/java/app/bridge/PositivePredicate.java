package app.bridge;

import yads.ObjectPredicate;
import yads.PositiveChecks;

/**
 * Casts its input to Long and returns PositiveChecks.isPositive, so non-Long input fails the cast.
 */
public final class PositivePredicate implements ObjectPredicate {
    @Override
    public final boolean test(Object value) {
        Long number = (Long) value;
        return PositiveChecks.isPositive(number);
    }
}
