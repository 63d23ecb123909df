/*
 * A predicate that unboxes its argument as a long and returns the answer from t12.a.
 */
package app.bridge;

import yads.l66;
import yads.t12;

public final class LongPredicateT implements l66 {
    public final boolean a(Object obj) {
        return t12.a(((Long) obj).longValue());
    }
}
