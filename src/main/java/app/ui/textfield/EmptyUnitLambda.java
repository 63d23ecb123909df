/*
 * Every call returns the shared Unit.INSTANCE with no side effects, and no state is held.
 */
package app.ui.textfield;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Trivial Function0 returning kotlin Unit. */
public final class EmptyUnitLambda implements Function0 {

    public EmptyUnitLambda() {
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
