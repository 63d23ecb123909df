/*
 * Callback with no arguments. Kind 0 passes Gender.Male to a captured Function1 and returns Unit;
 * any other kind returns tq3.F5 applied to the captured target.
 */
package app.registration.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.structures.enums.Gender;

import yads.tq3;

public final class GenderSelectLambda implements Function0 {
    // Selects which of the captured actions runs
    public final int kind;
    public final Object target;

    public GenderSelectLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    ((Function1) target).invoke(Gender.Male);
                    return Unit.INSTANCE;
                }
            // Every kind except 0 lands here, so the target must be a tq3 or the cast throws
            // ClassCastException.
            default:
                return tq3.F5((tq3) target);
        }
    }
}
