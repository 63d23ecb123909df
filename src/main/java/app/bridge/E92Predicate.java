/*
 * l66 predicate that unboxes a Long input and tests it with e92.c.
 */
package app.bridge;

import yads.e92;
import yads.l66;

public final class E92Predicate implements l66 {
    // no captures
    @Override
    public final boolean a(Object p1) {
        return e92.c(((Long) p1).longValue());
    }
}
