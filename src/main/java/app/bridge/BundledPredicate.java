/*
 * Pairs a ws2 array taken from fe_2.a with a predicate that unboxes its argument as a Long and
 * asks ni1.a.
 */
package app.bridge;

import yads.bt2;
import yads.l66;
import yads.ni1;
import yads.ws2;

public final class BundledPredicate implements bt2, l66 {
    public final ws2[] b() {
        return yads.fe_2.a();
    }

    public final boolean a(Object obj) {
        return ni1.a(((Long) obj).longValue());
    }
}
