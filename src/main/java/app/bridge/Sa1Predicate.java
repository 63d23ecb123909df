/*
 * Joins an l66 predicate that tests an unboxed Long with sa1.a and a bt2 method that returns
 * cy2.a()'s ws2 array.
 */
package app.bridge;

import yads.bt2;
import yads.cy2;
import yads.l66;
import yads.sa1;
import yads.ws2;

public final class Sa1Predicate implements bt2, l66 {
    @Override
    public boolean a(Object p1) {
        return sa1.a(((Long) p1).longValue());
    }

    @Override
    public ws2[] b() {
        return cy2.a();
    }
}
