/*
 * An l66 predicate that unboxes a Double for ry1.a, so a null argument throws
 * NullPointerException.
 */
package app.bridge;

import yads.l66;
import yads.ry1;

public final class DoublePredicate5 implements l66 {

    @Override
    public final boolean a(Object p0) {

        return ry1.a(((Double) p0).doubleValue());

    }

}
