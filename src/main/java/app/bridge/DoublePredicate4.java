/*
 * l66 predicate that unboxes its argument as a Double and returns sa1.a of it.
 */
package app.bridge;

import yads.l66;
import yads.sa1;

public final class DoublePredicate4 implements l66 {
    @Override // yads.l66
    public final boolean a(Object obj) {
        return sa1.a(((Double) obj).doubleValue());
    }
}
