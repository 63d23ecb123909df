package app.bridge;

import yads.IdUtils;
import yads.ObjectPredicate;

/**
 * Unboxes its Long input and returns IdUtils.isValidId, so null throws NullPointerException.
 */
public final class ValidIdPredicate implements ObjectPredicate {
    @Override
    public final boolean test(Object value) {
        Long id = (Long) value;
        return IdUtils.isValidId(id.longValue());
    }
}
