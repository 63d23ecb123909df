/*
 * The behavior is fixed at construction by $tag. With a nonzero tag, every call creates a new
 * state object, so a caller that needs a single instance must keep the first result.
 */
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
        // A nonzero $tag returns mutableStateOf(null); zero returns Unit.
        if (this.$tag != 0) {
            return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        }
        return Unit.INSTANCE;
    }
}
