package app.callbacks4;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Redraws Body with the captured flag. The incoming int is only unboxed, and Body always gets
 * RecomposeScopeImplKt.updateChangedFlags(7).
 */
public final class SupportFlagLambda implements kotlin.jvm.functions.Function2 {
    public final TicketComponents screen;
    public final boolean flag;

    public SupportFlagLambda(TicketComponents component, boolean flag, int i) {
        this.screen = component;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        ((Integer) obj2).getClass();
        int a2 = RecomposeScopeImplKt.updateChangedFlags(7);
        this.screen.Body(this.flag, composer, a2);
        return Unit.INSTANCE;
    }
}
