package app.profile.day;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs exactly one of two callbacks per call, picked by the sign of f$2.
 */
public final class ConditionalAction implements Function0 {
    public final Function0 f$0;
    public final Function0 f$1;
    public final int f$2;

    public ConditionalAction(int i, Function0 function0, Function0 function02) {
        this.f$2 = i;
        this.f$0 = function0;
        this.f$1 = function02;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Function0 function0 = this.f$1;
        Function0 function02 = this.f$0;
        // A negative value runs the first callback given to the constructor. Zero or positive runs
        // the second.
        if (this.f$2 < 0) {
            function02.invoke();
        } else {
            function0.invoke();
        }
        return Unit.INSTANCE;
    }
}
