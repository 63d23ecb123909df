/*
 * Redraws ItemRow for the captured item and selection state, passing the stored flags with bit 1
 * set through RecomposeScopeImplKt.updateChangedFlags and the stored defaults unchanged.
 */
package app.callbacks4;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import tickets.PhotoData2;

public final class SupportSectionLambda implements kotlin.jvm.functions.Function2 {
    public final SupportFaqComponents screen;
    public final PhotoData2 item;
    public final boolean selected;
    public final int flags;
    public final int defaults;

    /**
     * z is the selection state, i the flags and i2 the defaults; for example, i of 4 reaches
     * ItemRow as updateChangedFlags(5).
     */
    public SupportSectionLambda(SupportFaqComponents b, PhotoData2 photoData2, boolean z, int i, int i2) {
        this.screen = b;
        this.item = photoData2;
        this.selected = z;
        this.flags = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composerImpl = (p1.o_2) obj;
        ((Integer) obj2).getClass();
        int a = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        this.screen.ItemRow(this.item, this.selected, composerImpl, a, this.defaults);
        return Unit.INSTANCE;
    }
}
