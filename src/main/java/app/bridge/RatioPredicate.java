package app.bridge;

import yads.ObjectPredicate;
import yads.RatioChecks;

/**
 * Casts its input to Double and returns RatioChecks.isValidRatio for that ratio.
 */
public final class RatioPredicate implements ObjectPredicate {
    @Override
    public final boolean test(Object value) {
        Double ratio = (Double) value;
        return RatioChecks.isValidRatio(ratio);
    }
}
