/*
 * Replays one SympathyRatingPanel.SympathyRatingButton call with the stored content lambda and
 * flags whenever it is invoked with a composer; the int argument is unboxed and otherwise ignored.
 */
package app.photos2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ButtonContent implements kotlin.jvm.functions.Function2 {
    public final Function0 $content;
    public final int $$changed;

    public ButtonContent(int i, Function0 function0) {
        this.$content = function0;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composable = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on the stored flags before updateChangedFlags, so the value passed on
        // always starts from a word with its low bit on.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        SympathyRatingPanel.SympathyRatingButton(this.$content, composable, updatedFlags);
        return Unit.INSTANCE;
    }
}
