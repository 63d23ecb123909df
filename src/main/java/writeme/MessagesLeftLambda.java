/*
 * Stores a state object and an int so that WriteMeScreenKt.MessagesLeft can be called again later
 * with a supplied composer.
 */
package writeme;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import jw.ServiceWriteMeStateUi;

public final class MessagesLeftLambda implements kotlin.jvm.functions.Function2 {
    public final ServiceWriteMeStateUi $target;
    public final int $type;

    /**
     * Parameters arrive as (int, state), the reverse of the field order; a swapped call site would
     * not compile because the two types differ.
     */
    public MessagesLeftLambda(int i, ServiceWriteMeStateUi serviceWriteMeStateUi) {
        this.$target = serviceWriteMeStateUi;
        this.$type = i;
    }

    @Override
    public final Object invoke(Object i, Object i2) {
        p1.o_2 composer = (p1.o_2) i;
        // The flags come from $type with bit 0 forced on, so 0 gives RecomposeScopeImplKt.updateChangedFlags(1).
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$type | 1);
        WriteMeScreenKt.MessagesLeft(this.$target, composer, changed);
        return Unit.INSTANCE;
    }
}
