/*
 * Unboxes the argument as a Double and returns h32.a of it; a null argument throws
 * NullPointerException.
 */
package app.bridge;

import yads.h32;
import yads.l66;

public final class DoublePredicateB implements l66 {
    @Override
    public final boolean a(Object obj) {
        return h32.a(((Double) obj).doubleValue());
    }
}
