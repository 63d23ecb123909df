/*
 * Unboxes both Integer arguments and ignores them. A null argument throws NullPointerException and
 * any other type throws ClassCastException.
 */
package app.superlike2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class IntPairAction implements Function2 {
    @Override
    public final Object invoke(Object first, Object second) {
        ((Integer)first).intValue();
        ((Integer)second).intValue();
        return Unit.INSTANCE;
    }
}
