/*
 * Redraws Header for the captured item scope on the FAQ screen. The int argument is only unboxed,
 * and the stored flags go through RecomposeScopeImplKt.updateChangedFlags with bit 1 set, so flags
 * 0 become 1.
 */
package app.callbacks4;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SupportMessageLambda implements kotlin.jvm.functions.Function2 {
    public final SupportFaqComponents screen;
    public final g0.i_2 itemScope;
    public final int flags;

    public SupportMessageLambda(SupportFaqComponents b, g0.i_2 c, int flags) {
        this.screen = b;
        this.itemScope = c;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composerImpl = (p1.o_2) obj;
        ((Integer) obj2).intValue();
        int a = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        this.screen.Header(this.itemScope, composerImpl, a);
        return Unit.INSTANCE;
    }
}
