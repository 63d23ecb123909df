/*
 * Predicate that unboxes a Long input and tests the primitive value with hs1.c.
 */
package app.bridge;

import yads.hs1;
import yads.l66;

public final class Hs1Predicate implements l66 {
    // no captures
    @Override
    public final boolean a(Object p1) {
        return hs1.c(((Long) p1).longValue());
    }
}
