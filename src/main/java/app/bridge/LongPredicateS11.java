/*
 * l66 test that unboxes its Long argument and returns s11.a for it.
 */
package app.bridge;

import yads.l66;
import yads.s11;

public final class LongPredicateS11 implements l66 {

    @Override
    public boolean a(Object key) {
        return s11.a(((Long) key).longValue());
    }
}
