/*
 * Redraws IndexedItem for the captured index and item. The int argument is only unboxed, and the
 * stored flags reach RecomposeScopeImplKt.updateChangedFlags with bit 1 set, so flags 4 become 5.
 */
package app.callbacks4;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import tickets.PhotoData2;

public final class SupportIndexedLambda implements kotlin.jvm.functions.Function2 {
    public final SupportFaqComponents screen;
    public final int index;
    public final PhotoData2 item;
    public final int flags;

    /**
     * All four values are kept unchanged; flags is combined with 1 only when invoked.
     */
    public SupportIndexedLambda(SupportFaqComponents b, int index, PhotoData2 item, int flags) {
        this.screen = b;
        this.index = index;
        this.item = item;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composerImpl = (p1.o_2) obj;
        ((Integer) obj2).intValue();
        int a = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        this.screen.IndexedItem(this.index, this.item, composerImpl, a);
        return Unit.INSTANCE;
    }
}
