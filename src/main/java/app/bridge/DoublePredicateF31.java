/*
 * l66 test that casts its argument to Double, so any other type throws ClassCastException, and
 * returns f31.a for it.
 */
package app.bridge;

import yads.f31;
import yads.l66;

public final class DoublePredicateF31 implements l66 {

    @Override
    public boolean a(Object key) {
        return f31.a((Double) key);
    }
}
