/*
 * A predicate that unboxes its argument as a long and returns the answer from gl1.g.
 */
package app.bridge;

import yads.gl1;
import yads.l66;

public final class GlLongPredicate implements l66 {
    public final boolean a(Object obj) {
        return gl1.g(((Long) obj).longValue());
    }
}
