/*
 * Unboxes the argument as a Double and returns qj1.c of it; a null argument throws
 * NullPointerException.
 */
package app.bridge;

import yads.l66;
import yads.qj1;

public final class DoublePredicateF implements l66 {
    @Override
    public final boolean a(Object obj) {
        return qj1.c(((Double) obj).doubleValue());
    }
}
