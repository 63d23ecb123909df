/*
 * A predicate that unboxes its argument as a long and returns the answer from e91.d.
 */
package app.bridge;

import yads.e91;
import yads.l66;

public final class LongPredicateE2 implements l66 {
    public final boolean a(Object obj) {
        return e91.d(((Long) obj).longValue());
    }
}
