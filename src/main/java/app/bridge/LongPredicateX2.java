/*
 * A predicate that unboxes its argument as a long and returns the answer from x92.b.
 */
package app.bridge;

import yads.l66;
import yads.x92;

public final class LongPredicateX2 implements l66 {
    public final boolean a(Object obj) {
        return x92.b(((Long) obj).longValue());
    }
}
