/*
 * Unboxes the Long argument to a primitive for gl1.c, so a null argument throws
 * NullPointerException.
 */
package app.bridge;

import yads.gl1;
import yads.l66;

public final class LongPredicateEb implements l66 {

    @Override
    public boolean a(Object arg) {
        return gl1.c((long) (Long) arg);
    }

}
