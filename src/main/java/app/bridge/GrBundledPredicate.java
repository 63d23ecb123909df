/*
 * Pairs a ws2 array taken from oj6.a with a predicate that passes its Long, still boxed, to gr0.b.
 */
package app.bridge;

import yads.bt2;
import yads.gr0;
import yads.l66;
import yads.oj6;
import yads.ws2;

public final class GrBundledPredicate implements l66, bt2 {
    public final ws2[] b() {
        return oj6.a();
    }

    public final boolean a(Object obj) {
        return gr0.b((Long) obj);
    }
}
