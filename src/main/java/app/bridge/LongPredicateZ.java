/*
 * A predicate that unboxes its argument as a long and returns the answer from z71.a.
 */
package app.bridge;

import yads.l66;
import yads.z71;

public final class LongPredicateZ implements l66 {
    public final boolean a(Object obj) {
        return z71.a(((Long) obj).longValue());
    }
}
