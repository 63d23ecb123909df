/*
 * Chooses between two stored callbacks by the sign of a fixed int and returns Unit.
 */
package profile.day.configuration;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalAction implements Function0 {
    public final int condition;
    public final Function0 ifNegative;
    public final Function0 ifNonNegative;

    public ConditionalAction(int condition, Function0 ifNegative, Function0 ifNonNegative) {
        this.condition = condition;
        this.ifNegative = ifNegative;
        this.ifNonNegative = ifNonNegative;
    }

    @Override
    public final Object invoke() {
        // Zero counts as non-negative: condition 0 runs ifNonNegative and -1 runs ifNegative;
        // exactly one callback runs per invoke.
        if (condition < 0) {
            ifNegative.invoke();
        } else {
            ifNonNegative.invoke();
        }
        return Unit.INSTANCE;
    }
}
