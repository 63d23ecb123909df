/*
 * An l66 predicate that casts its argument to Long and returns a71.a's answer.
 */
package app.bridge;

import yads.a71;
import yads.l66;

public final class LongPredicateE implements l66 {

    @Override
    public boolean a(Object arg) {
        return a71.a((Long) arg);
    }

}
