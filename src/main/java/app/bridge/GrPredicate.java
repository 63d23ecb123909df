/*
 * A predicate that casts its argument to Long and passes it, still boxed, to gr0.a.
 */
package app.bridge;

import yads.gr0;
import yads.l66;

public final class GrPredicate implements l66 {
    public final boolean a(Object obj) {
        return gr0.a((Long) obj);
    }
}
