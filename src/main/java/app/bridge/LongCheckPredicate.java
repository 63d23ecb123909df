/*
 * l66 predicate passing its argument, cast to Long but still boxed, to xi2.c.
 */
package app.bridge;

import yads.l66;
import yads.xi2;

public final class LongCheckPredicate implements l66 {
    @Override // yads.l66
    public final boolean a(Object obj) {
        return xi2.c((Long) obj);
    }
}
