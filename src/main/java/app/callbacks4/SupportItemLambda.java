/*
 * Redraws ItemEntry for the captured entry and item. The int argument is only unboxed, and the
 * stored flags go through RecomposeScopeImplKt.updateChangedFlags with bit 1 set; for example,
 * flags 2 become 3.
 */
package app.callbacks4;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import tickets.Item;
import tickets.PhotoData2;

public final class SupportItemLambda implements kotlin.jvm.functions.Function2 {
    public final SupportFaqComponents screen;
    public final Item entry;
    public final PhotoData2 item;
    public final int flags;

    /**
     * The tickets.Item and the PhotoData2 are kept as given and are passed on in that order.
     */
    public SupportItemLambda(SupportFaqComponents b, Item item, PhotoData2 photoData2, int flags) {
        this.screen = b;
        this.entry = item;
        this.item = photoData2;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composerImpl = (p1.o_2) obj;
        ((Integer) obj2).intValue();
        int a = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        this.screen.ItemEntry(this.entry, this.item, composerImpl, a);
        return Unit.INSTANCE;
    }
}
