/*
 * l66 test that casts the argument to Long but passes it boxed to cd1.c.
 */
package app.bridge;

import yads.cd1;
import yads.l66;

public final class LongPredicateCd2 implements l66 {

    @Override
    public boolean a(Object key) {
        return cd1.c((Long) key);
    }
}
