/*
 * Unboxes the argument as a Double and returns hs1.a of it; a null argument throws
 * NullPointerException.
 */
package app.bridge;

import yads.hs1;
import yads.l66;

public final class DoublePredicateC implements l66 {
    @Override
    public final boolean a(Object obj) {
        return hs1.a(((Double) obj).doubleValue());
    }
}
