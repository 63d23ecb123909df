/*
 * A predicate that unboxes its argument as a Double and returns the answer from az1.a.
 */
package app.bridge;

import yads.az1;
import yads.l66;

public final class DoublePredicate2 implements l66 {
    public final boolean a(Object obj) {
        return az1.a(((Double) obj).doubleValue());
    }
}
