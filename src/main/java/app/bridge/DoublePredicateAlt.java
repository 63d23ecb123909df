/*
 * Unboxes its argument as Double and passes it to lr1.a; null or any other type throws.
 */
package app.bridge;

import yads.l66;
import yads.lr1;

public final class DoublePredicateAlt implements l66 {
    public DoublePredicateAlt() {
    }

    @Override // yads.l66
    public final boolean a(Object obj) {
        return lr1.a(((Double) obj).doubleValue());
    }
}
