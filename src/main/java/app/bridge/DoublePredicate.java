/*
 * Unboxes the Double argument and returns tz1.a's verdict on it.
 */
package app.bridge;

import yads.l66;
import yads.tz1;

public final class DoublePredicate implements l66 {

    @Override
    public boolean a(Object arg) {
        return tz1.a((double) (Double) arg);
    }

}
