package app.superlike2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DefaultEmptyAction implements Function0 {
    public final int $tag;

    public DefaultEmptyAction(int i) {
        this.$tag = i;
    }

    @Override
    public final Object invoke() {
        // A nonzero $tag returns cj.c_2.i(null); zero returns Unit.
        if (this.$tag != 0) {
            return cj.c_2.i(null);
        }
        return Unit.INSTANCE;
    }
}
