/*
 * Holds only the host fragment. Each invoke casts its first argument to p1.o_2 and passes it as
 * the second argument to renderPlaceholder, after the flag value.
 */
package dialogs2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Re-invokes renderPlaceholder on the host, always passing RecomposeScopeImplKt.updateChangedFlags(1).
 */
public final class DialogStateContent implements kotlin.jvm.functions.Function2 {
    public final DialogListFragment host;

    public DialogStateContent(DialogListFragment dialogListFragment, int flags) {
        this.host = dialogListFragment;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        p1.o_2 composer = (p1.o_2) o1;
        this.host.renderPlaceholder(RecomposeScopeImplKt.updateChangedFlags(1), composer);
        return Unit.INSTANCE;
    }
}
