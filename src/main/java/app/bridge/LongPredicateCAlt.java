/*
 * Unboxes its argument as Long for ry1.a; null or any other type throws.
 */
package app.bridge;

import yads.l66;
import yads.ry1;

public final class LongPredicateCAlt implements l66 {
    public LongPredicateCAlt() {
    }

    @Override // yads.l66
    public final boolean a(Object obj) {
        return ry1.a(((Long) obj).longValue());
    }
}
