/*
 * Replays ShimmerPlaceholder with the stored modifier and flags. Bit 0 of the flags is set before
 * conversion, so 2 becomes 3. The Integer argument is only unboxed.
 */
package app.superlike2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class TextContentAction implements Function2 {
    public final Modifier modifier;
    public final int changed;

    public TextContentAction(Modifier modifier2, int i) {
        this.modifier = modifier2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer p02 = (Composer) p0;
        ((Integer) p1).intValue();
        int j0 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ShimmerKt.ShimmerPlaceholder(this.modifier, p02, j0);
        return Unit.INSTANCE;
    }
}
