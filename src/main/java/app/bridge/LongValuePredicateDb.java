/*
 * An l66 predicate that unboxes its Long argument and returns gl1.b's verdict.
 */
package app.bridge;

import yads.gl1;
import yads.l66;

public final class LongValuePredicateDb implements l66 {

    @Override
    public boolean a(Object arg) {
        return gl1.b((long) (Long) arg);
    }

}
