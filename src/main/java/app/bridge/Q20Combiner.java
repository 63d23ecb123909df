/*
 * Two-argument function that passes an l20_2 and an unboxed Double to q20_2.a.
 */
package app.bridge;

import yads.l20_2;
import yads.q20_2;

public final class Q20Combiner implements en.n_2 {
    // no captures
    @Override
    public final Object invoke(Object p1, Object p2) {
        return q20_2.a((l20_2) p1, ((Double) p2).doubleValue());
    }
}
