/*
 * l66 predicate that unboxes a Long input once, then tests it with l62.c for kind 0 or th1.b for
 * any other kind.
 */
package app.bridge;

import yads.l62;
import yads.l66;
import yads.th1;

public final class LongPredicateSwitch implements l66 {
    public final int kind;

    public LongPredicateSwitch(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean a(Object p1) {
        int kind = this.kind;
        // A null input throws NullPointerException here, before either test runs.
        long value = ((Long) p1).longValue();
        switch (kind) {
            case 0:
                return l62.c(value);
            default:
                return th1.b(value);
        }
    }
}
