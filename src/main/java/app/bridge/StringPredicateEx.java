/*
 * An l66 predicate that casts its argument to String for u01.a.
 */
package app.bridge;

import yads.l66;
import yads.u01;

public final class StringPredicateEx implements l66 {

    @Override
    public boolean a(Object arg) {
        return u01.a((String) arg);
    }

}
