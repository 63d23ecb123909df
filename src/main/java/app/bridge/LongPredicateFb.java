/*
 * An l66 predicate that unboxes its Long argument and tests it with gl1.e.
 */
package app.bridge;

import yads.gl1;
import yads.l66;

public final class LongPredicateFb implements l66 {

    @Override
    public boolean a(Object arg) {
        return gl1.e((long) (Long) arg);
    }

}
