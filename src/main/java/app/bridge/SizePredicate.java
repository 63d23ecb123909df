package app.bridge;

import yads.ObjectPredicate;
import yads.SizeChecks;

/**
 * Casts its input to Long and returns SizeChecks.isValid for that size.
 */
public final class SizePredicate implements ObjectPredicate {
    @Override
    public final boolean test(Object value) {
        Long size = (Long) value;
        return SizeChecks.isValid(size);
    }
}
