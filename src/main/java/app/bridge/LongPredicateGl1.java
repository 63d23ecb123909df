/*
 * l66 test that unboxes its Long argument and returns gl1.a for it.
 */
package app.bridge;

import yads.gl1;
import yads.l66;

public final class LongPredicateGl1 implements l66 {

    @Override
    public boolean a(Object key) {
        return gl1.a(((Long) key).longValue());
    }
}
