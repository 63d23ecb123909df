/*
 * An l66 predicate that hands the boxed Double, null included, to lr1.d without unboxing it.
 */
package app.bridge;

import yads.l66;
import yads.lr1;

public final class DoubleCheckPredicate implements l66 {

    @Override
    public final boolean a(Object p0) {

        return lr1.d((Double) p0);

    }

}
