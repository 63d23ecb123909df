/*
 * Unboxes the argument as a Double and returns sd1.a of it; a null argument throws
 * NullPointerException.
 */
package app.bridge;

import yads.l66;
import yads.sd1;

public final class DoublePredicateA implements l66 {
    @Override
    public final boolean a(Object obj) {
        return sd1.a(((Double) obj).doubleValue());
    }
}
