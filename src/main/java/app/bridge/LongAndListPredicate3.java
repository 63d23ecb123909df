/*
 * Serves two predicate interfaces: the Object form unboxes a Long for e92.e, and the List form
 * calls m21.a.
 */
package app.bridge;

import java.util.List;

import yads.e92;
import yads.l66;
import yads.m21;
import yads.st3;

public final class LongAndListPredicate3 implements l66, st3 {
    @Override
    public boolean a(Object obj) {
        return e92.e(((Long) obj).longValue());
    }

    @Override
    public boolean a(List list) {
        return m21.a(list);
    }
}
