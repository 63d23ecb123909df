/*
 * Implements both predicate interfaces: single values go to kc1.b as a Long, and lists go to
 * sa1.a.
 */
package app.bridge;

import java.util.List;

import yads.kc1;
import yads.l66;
import yads.sa1;
import yads.st3;

public final class LongAndListPredicate2 implements l66, st3 {
    public LongAndListPredicate2() {
    }

    @Override // yads.l66
    public boolean a(Object obj) {
        // The boxed Long is passed without unboxing, so null reaches kc1.b instead of throwing
        // here.
        return kc1.b((Long) obj);
    }

    @Override // yads.st3
    public boolean a(List list) {
        return sa1.a(list);
    }
}
