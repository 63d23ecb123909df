/*
 * Zero-argument callback that returns Unit.INSTANCE for every kind; kind is stored and switched
 * on, but both branches give the same result.
 */
package app.ui.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyUnitAction implements Function0 {
    public final int kind;

    public EmptyUnitAction(int kind) { this.kind = kind; }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return Unit.INSTANCE;
            }
            default: {
                return Unit.INSTANCE;
            }
        }
    }
}
