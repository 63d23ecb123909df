/*
 * Unboxes the argument as a Long and returns e92.d of it; a null argument throws
 * NullPointerException.
 */
package app.bridge;

import yads.e92;
import yads.l66;

public final class LongPredicateA implements l66 {
    @Override
    public final boolean a(Object obj) {
        return e92.d(((Long) obj).longValue());
    }
}
