/*
 * l66 test that unboxes its Long argument and returns cd1.a for it.
 */
package app.bridge;

import yads.cd1;
import yads.l66;

public final class LongPredicateCd implements l66 {

    @Override
    public boolean a(Object key) {
        return cd1.a(((Long) key).longValue());
    }
}
