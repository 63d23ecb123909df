/*
 * Redraws ItemDetails for the captured item and passes on the stored flags with bit 1 forced:
 * flags 6 become 7 before RecomposeScopeImplKt.updateChangedFlags. The int argument is only
 * unboxed.
 */
package app.callbacks4;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import tickets.PhotoData2;

public final class SupportFlagLambda2 implements kotlin.jvm.functions.Function2 {
    public final SupportFaqComponents screen;
    public final PhotoData2 item;
    /**
     * Kept as the caller gave it; the low bit is added only at call time and is never stored.
     */
    public final int flags;

    public SupportFlagLambda2(SupportFaqComponents b, PhotoData2 photoData2, int flags) {
        this.screen = b;
        this.item = photoData2;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composerImpl = (p1.o_2) obj;
        ((Integer) obj2).intValue();
        int a = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        this.screen.ItemDetails(this.item, composerImpl, a);
        return Unit.INSTANCE;
    }
}
