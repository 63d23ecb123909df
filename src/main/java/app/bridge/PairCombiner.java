/*
 * Two-argument function that casts the first argument to l20_2, unboxes the second as a Double and
 * calls w20_2.a.
 */
package app.bridge;

import yads.l20_2;

public final class PairCombiner implements en.n_2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return yads.w20_2.a((l20_2) obj, ((Double) obj2).doubleValue());
    }
}
