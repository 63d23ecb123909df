/*
 * Implements two predicate interfaces. The Object overload unboxes a Double for p42.a, and the
 * List overload hands the list to h32.a.
 */
package app.bridge;

import java.util.List;

import yads.h32;
import yads.l66;
import yads.p42;
import yads.st3;

public final class DoubleAndListPredicate2 implements st3, l66 {
    public DoubleAndListPredicate2() {
    }

    @Override // yads.l66
    public boolean a(Object obj) {
        return p42.a(((Double) obj).doubleValue());
    }

    @Override // yads.st3
    public boolean a(List list) {
        return h32.a(list);
    }
}
