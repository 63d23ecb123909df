package app.profile.day;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs exactly one of two callbacks per call, picked by the sign of condition.
 */
public final class ConditionalAction implements Function0 {
    public final Function0 ifNegative;
    public final Function0 ifNonNegative;
    public final int condition;

    public ConditionalAction(int condition, Function0 ifNegative, Function0 ifNonNegative) {
        this.condition = condition;
        this.ifNegative = ifNegative;
        this.ifNonNegative = ifNonNegative;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A negative value runs the first callback given to the constructor. Zero or positive runs
        // the second.
        if (this.condition < 0) {
            this.ifNegative.invoke();
        } else {
            this.ifNonNegative.invoke();
        }
        return Unit.INSTANCE;
    }
}
