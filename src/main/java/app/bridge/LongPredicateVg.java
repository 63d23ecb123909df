/*
 * l66 test that unboxes its Long argument and returns vg2.a for it.
 */
package app.bridge;

import yads.l66;
import yads.vg2;

public final class LongPredicateVg implements l66 {

    @Override
    public boolean a(Object key) {
        return vg2.a(((Long) key).longValue());
    }
}
