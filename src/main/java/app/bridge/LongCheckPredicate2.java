/*
 * An l66 predicate that passes the boxed Long, null included, to ih2.a.
 */
package app.bridge;

import yads.ih2;
import yads.l66;

public final class LongCheckPredicate2 implements l66 {

    @Override
    public final boolean a(Object p0) {

        return ih2.a((Long) p0);

    }

}
