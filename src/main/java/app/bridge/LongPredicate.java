/*
 * Unboxes its argument as a Long and returns l62.a of it; null throws NullPointerException.
 */
package app.bridge;

import yads.l62;
import yads.l66;

public final class LongPredicate implements l66 {
    public LongPredicate() {
    }

    @Override // yads.l66
    public final boolean a(Object obj) {
        return l62.a(((Long) obj).longValue());
    }
}
