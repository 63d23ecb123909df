/*
 * Implements two interfaces: a predicate that casts its argument to Long for lp4.a, and b, which
 * returns the ws2 array from z25.a.
 */
package app.bridge;

import yads.bt2;
import yads.l66;
import yads.lp4;
import yads.ws2;
import yads.z25;

public final class LongPredicateAndArraySupplier implements l66, bt2 {
    public LongPredicateAndArraySupplier() {
    }

    @Override // yads.l66
    public boolean a(Object obj) {
        return lp4.a((Long) obj);
    }

    @Override // yads.bt2
    public ws2[] b() {
        return z25.a();
    }
}
