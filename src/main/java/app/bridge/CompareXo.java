/*
 * A two-argument function that casts both arguments to xo2 and returns the result of u13.a.
 */
package app.bridge;

import yads.u13;
import yads.xo2;

public final class CompareXo implements en.n_2 {
    public final Object invoke(Object obj, Object obj2) {
        return u13.a((xo2) obj, (xo2) obj2);
    }
}
