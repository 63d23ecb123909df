/*
 * Has two behaviours, chosen by which constructor ran: kind 0 calls
 * DialogsEmptyScreenKt.LoadingShimmer, and kind 1 returns Unit without touching its arguments.
 */
package dialogs2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DialogModeContent implements kotlin.jvm.functions.Function2 {
    public final int kind;

    public DialogModeContent() {
        this.kind = 1;
    }

    /**
     * Any int argument yields kind 0, so new DialogModeContent(5) also shows the shimmer; only the
     * no-argument constructor yields kind 1.
     */
    public DialogModeContent(int i) {
        this.kind = 0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                p1.o_2 composer = (p1.o_2) obj;
                // LoadingShimmer takes the flag value first and the composer second.
                DialogsEmptyScreenKt.LoadingShimmer(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return Unit.INSTANCE;
            }
            default:
                // Empty (Long, Boolean) callback.
                return Unit.INSTANCE;
        }
    }
}
