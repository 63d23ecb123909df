/*
 * Unboxes the argument as a Long and returns lh1.b of it; a null argument throws
 * NullPointerException.
 */
package app.bridge;

import yads.l66;
import yads.lh1;

public final class LongPredicateE3 implements l66 {
    @Override
    public final boolean a(Object obj) {
        return lh1.b(((Long) obj).longValue());
    }
}
