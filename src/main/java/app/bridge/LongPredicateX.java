/*
 * A predicate that unboxes its argument as a long and returns the answer from x92.a.
 */
package app.bridge;

import yads.l66;
import yads.x92;

public final class LongPredicateX implements l66 {
    public final boolean a(Object obj) {
        return x92.a(((Long) obj).longValue());
    }
}
