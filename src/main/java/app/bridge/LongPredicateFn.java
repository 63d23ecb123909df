/*
 * An l66 predicate that passes the unboxed long value to r22.a.
 */
package app.bridge;

import yads.l66;
import yads.r22;

public final class LongPredicateFn implements l66 {

    @Override
    public boolean a(Object arg) {
        return r22.a((long) (Long) arg);
    }

}
