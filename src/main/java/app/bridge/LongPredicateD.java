/*
 * Unboxes the argument as a Long and returns h32.a of it; a null argument throws
 * NullPointerException.
 */
package app.bridge;

import yads.h32;
import yads.l66;

public final class LongPredicateD implements l66 {
    @Override
    public final boolean a(Object obj) {
        return h32.a(((Long) obj).longValue());
    }
}
