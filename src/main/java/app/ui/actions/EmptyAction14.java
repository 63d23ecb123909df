/*
 * Function0 that returns Unit for every kind: both branches of the switch on kind yield
 * Unit.INSTANCE, so kind never changes the result.
 */
package app.ui.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyAction14 implements Function0 {
    public final int kind;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }

    public EmptyAction14(int kind) {
        this.kind = kind;
    }
}
