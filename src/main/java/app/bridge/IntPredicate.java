/*
 * l66 test on Long keys whose branch is fixed by kind: 0 uses az1.c, and every other value uses
 * u62.a.
 */
package app.bridge;

import yads.az1;
import yads.l66;
import yads.u62;

public final class IntPredicate implements l66 {

    public final int kind;

    public IntPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean a(Object key) {
        switch (kind) {
            case 0:
                // Unboxing with longValue means a null key throws NullPointerException in either
                // branch.
                return az1.c(((Long) key).longValue());
            default:
                return u62.a(((Long) key).longValue());
        }
    }
}
