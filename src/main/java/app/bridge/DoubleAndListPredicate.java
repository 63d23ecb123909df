/*
 * Implements two predicate interfaces: lists go to l62.a, and single values are unboxed as Double
 * for th1.a.
 */
package app.bridge;

import java.util.List;

import yads.l62;
import yads.l66;
import yads.st3;
import yads.th1;

public final class DoubleAndListPredicate implements st3, l66 {
    @Override // yads.st3
    public boolean a(List list) {
        return l62.a(list);
    }

    @Override // yads.l66
    public boolean a(Object obj) {
        // A non-Double argument throws ClassCastException, and null throws NullPointerException on
        // unboxing.
        return th1.a(((Double) obj).doubleValue());
    }
}
