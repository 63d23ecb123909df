/*
 * An xx4 predicate that casts its argument to String for el0.a.
 */
package app.bridge;

import yads.el0;
import yads.xx4;

public final class StringEntryPredicateF8 implements xx4 {

    @Override
    public boolean apply(Object arg) {
        return el0.a((String) arg);
    }

}
