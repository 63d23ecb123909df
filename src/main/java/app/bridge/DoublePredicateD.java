/*
 * Unboxes the argument as a Double and returns lh1.a of it; a null argument throws
 * NullPointerException.
 */
package app.bridge;

import yads.l66;
import yads.lh1;

public final class DoublePredicateD implements l66 {
    @Override
    public final boolean a(Object obj) {
        return lh1.a(((Double) obj).doubleValue());
    }
}
