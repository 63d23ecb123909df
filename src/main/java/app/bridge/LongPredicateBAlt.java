/*
 * Unboxes its argument as Long for qj1.b; null or any other type throws.
 */
package app.bridge;

import yads.l66;
import yads.qj1;

public final class LongPredicateBAlt implements l66 {
    public LongPredicateBAlt() {
    }

    @Override // yads.l66
    public final boolean a(Object obj) {
        return qj1.b(((Long) obj).longValue());
    }
}
