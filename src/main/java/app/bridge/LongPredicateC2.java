/*
 * Casts the argument to Long but keeps it boxed for sd1.b, so a null argument passes the cast
 * unchanged.
 */
package app.bridge;

import yads.l66;
import yads.sd1;

public final class LongPredicateC2 implements l66 {
    @Override
    public final boolean a(Object obj) {
        return sd1.b((Long) obj);
    }
}
