/*
 * Restart function for SuperlikeIds.FireIcon. It keeps the size, the modifier and the defaults
 * value, and on each invoke calls FireIcon again with them and the composer it receives.
 */
package app.superlike;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SizedContent implements Function2 {
    public final float size;
    public final androidx.compose.ui.Modifier modifier;
    public final int defaults;

    public SizedContent(float f, androidx.compose.ui.Modifier modifier, int changed, int defaults) {
        this.size = f;
        this.modifier = modifier;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composerStartRestartGroup = (Composer) obj;
        ((Integer) obj2).getClass();
        // Flags always come from RecomposeScopeImplKt.updateChangedFlags(7). The stored defaults value is passed through unchanged
        // as the last argument.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(7);
        // Size and modifier are the values captured at construction, so every restart redraws the
        // icon with the same dimensions; only the composer changes between calls.
        SuperlikeIds.FireIcon(this.size, this.modifier, composerStartRestartGroup, updatedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
