package app.bridge;

import yads.ObjectPredicate;
import yads.TimeUtils;

/**
 * Unboxes its Long input and returns TimeUtils.isValidTime, so null throws NullPointerException.
 */
public final class ValidTimePredicate implements ObjectPredicate {
    @Override
    public final boolean test(Object value) {
        Long time = (Long) value;
        return TimeUtils.isValidTime(time.longValue());
    }
}
