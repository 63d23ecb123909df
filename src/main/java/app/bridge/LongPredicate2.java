/*
 * An l66 predicate that unboxes a Long for cc2.a, so a null argument throws NullPointerException.
 */
package app.bridge;

import yads.cc2;
import yads.l66;

public final class LongPredicate2 implements l66 {

    @Override
    public final boolean a(Object p0) {

        return cc2.a(((Long) p0).longValue());

    }

}
