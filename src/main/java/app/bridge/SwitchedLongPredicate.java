/*
 * An l66 predicate where mode 0 tests a boxed Double with lr1.c and any other mode tests a boxed
 * Long with z51.b.
 */
package app.bridge;

import yads.l66;
import yads.lr1;
import yads.z51;

public final class SwitchedLongPredicate implements l66 {

    public final int mode;

    public SwitchedLongPredicate(int mode) {

        this.mode = mode;

    }

    @Override
    public final boolean a(Object p0) {

        switch (this.mode) {

            case 0:

                // This branch requires a Double argument, so a Long here throws
                // ClassCastException.
                return lr1.c((Double) p0);

            default:

                return z51.b((Long) p0);

        }

    }

}
