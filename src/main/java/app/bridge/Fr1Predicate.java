/*
 * Predicate that casts its input to Double and tests it with fr1.b.
 */
package app.bridge;

import yads.fr1;
import yads.l66;

public final class Fr1Predicate implements l66 {
    // no captures
    @Override
    public final boolean a(Object p1) {
        return fr1.b((Double) p1);
    }
}
