/*
 * Predicate that casts its input to Double and tests it with hp1.a.
 */
package app.bridge;

import yads.hp1;
import yads.l66;

public final class Hp1Predicate implements l66 {
    // no captures
    @Override
    public final boolean a(Object p1) {
        return hp1.a((Double) p1);
    }
}
