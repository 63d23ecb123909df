/*
 * Supplies one of three preset results from a no-argument function, picked by kind. Kind 0 does
 * nothing and returns Unit, kind 1 returns 1.0f boxed as a Float, and any other kind returns the
 * result of c_2.i called with Boolean.FALSE.
 */
package app.callbacks2;

import cj.c_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConstantValueInvoker implements Function0 {
    public final int kind;

    public ConstantValueInvoker(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return doNothing();
            case 1:
                return fullValue();
            default:
                return createFalseState();
        }
    }

    private final Unit doNothing() {
        return Unit.INSTANCE;
    }

    private final float fullValue() {
        float f = 1.0f;
        return f;
    }

    private final Object createFalseState() {
        return c_2.i(Boolean.FALSE);
    }
}
