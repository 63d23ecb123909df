/*
 * A predicate that unboxes its argument as a long and returns the answer from r22.b.
 */
package app.bridge;

import yads.l66;
import yads.r22;

public final class LongPredicateR implements l66 {
    public final boolean a(Object obj) {
        return r22.b(((Long) obj).longValue());
    }
}
