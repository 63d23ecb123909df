/*
 * An l66 predicate that casts its argument to Long for cd1.e.
 */
package app.bridge;

import yads.cd1;
import yads.l66;

public final class LongPredicateD3 implements l66 {

    @Override
    public boolean a(Object arg) {
        return cd1.e((Long) arg);
    }

}
