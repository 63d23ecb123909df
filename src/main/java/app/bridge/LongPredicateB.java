/*
 * Casts the argument to Long but keeps it boxed for j42.a, so a null argument passes the cast
 * unchanged.
 */
package app.bridge;

import yads.j42;
import yads.l66;

public final class LongPredicateB implements l66 {
    @Override
    public final boolean a(Object obj) {
        return j42.a((Long) obj);
    }
}
