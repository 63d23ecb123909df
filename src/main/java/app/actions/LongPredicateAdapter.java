/*
 * Acts as an l66 predicate by unboxing a Long for cs0.a. checkResult passes its argument to
 * rm.r_2.b and returns a new rm.i_2.
 */
package app.actions;

import yads.cs0;
import yads.l66;

public final class LongPredicateAdapter implements l66 {
    public static rm.i_2 checkResult(Object result) {
        rm.r_2.b(result);
        return new rm.i_2();
    }

    @Override
    public boolean a(Object obj) {
        return cs0.a(((Long) obj).longValue());
    }
}
