/*
 * Serves two roles: an l66 predicate that tests an unboxed Long with tz1.a, and a t70
 * initialization-completed callback that calls ah5.a.
 */
package app.bridge;

import yads.ah5;
import yads.l66;
import yads.t70;
import yads.tz1;

public final class InitPredicate implements t70, l66 {

    public InitPredicate() {
    }

    @Override
    public boolean a(Object p1) {
        return tz1.a(((Long) p1).longValue());
    }

    @Override
    public void onInitializationCompleted() {
        ah5.a();
    }
}
