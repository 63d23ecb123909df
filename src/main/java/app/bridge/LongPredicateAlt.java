/*
 * Unboxes its argument as Long for h32.b; null or any other type throws.
 */
package app.bridge;

import yads.h32;
import yads.l66;

public final class LongPredicateAlt implements l66 {
    public LongPredicateAlt() {
    }

    @Override // yads.l66
    public final boolean a(Object obj) {
        return h32.b(((Long) obj).longValue());
    }
}
