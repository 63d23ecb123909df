/*
 * Replays one ImageBoxKt.ImageBox call with the stored selection and the previous and next
 * callbacks when invoked with a composer; the int argument is unused.
 */
package app.photos2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PagerContent implements kotlin.jvm.functions.Function2 {
    public final int $selection;
    public final Function0 $onPrevious;
    public final Function0 $onNext;
    public final int $$changed;

    /**
     * The constructor takes the selection first and the flags second. ImageBox expects the flags
     * right after the selection, ahead of the two callbacks.
     */
    public PagerContent(int i, int i2, Function0 function0, Function0 function02) {
        this.$selection = i;
        this.$onPrevious = function0;
        this.$onNext = function02;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composable = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on the stored flags before updateChangedFlags.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ImageBoxKt.ImageBox(this.$selection, updatedFlags, this.$onPrevious, this.$onNext, composable);
        return Unit.INSTANCE;
    }
}
