/*
 * An xx4 predicate that casts its argument to Map.Entry and returns el0.a's result.
 */
package app.bridge;

import java.util.Map;

import yads.el0;
import yads.xx4;

public final class EntryPredicateE8 implements xx4 {

    @Override
    public boolean apply(Object arg) {
        return el0.a((Map.Entry) arg);
    }

}
