/*
 * Combines an l66 predicate on Long values with a bt2 method b that returns the ws2 array from
 * d0_2.a.
 */
package app.bridge;

import yads.bt2;
import yads.kc1;
import yads.l66;
import yads.sa1;
import yads.ws2;

public final class MixedPredicate implements bt2, l66 {
    public final int kind;

    public MixedPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean a(Object p1) {
        int kind = this.kind;
        Long value = (Long) p1;
        switch (kind) {
            case 1:
                // Kind 1 passes the boxed Long itself. Every other kind, including 0, unboxes it
                // first, which throws on null.
                return kc1.a(value);
            default:
                return sa1.b(value.longValue());
        }
    }

    @Override
    public ws2[] b() {
        return yads.d0_2.a();
    }
}
