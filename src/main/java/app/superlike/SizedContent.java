package app.superlike;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.g3_2;

/**
 * Restart lambda for SuperlikeIds.FireIcon with the captured size and modifier.
 */
public final class SizedContent implements Function2 {
    public final float size;
    public final g2.h_2 modifier;
    public final int defaults;

    public SizedContent(float f, g2.h_2 modifier, int changed, int defaults) {
        this.size = f;
        this.modifier = modifier;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composerStartRestartGroup = (Composer) obj;
        ((Integer) obj2).getClass();
        // Flags always come from g3_2.a(7). The stored defaults value is passed through unchanged
        // as the last argument.
        int updatedFlags = g3_2.a(7);
        SuperlikeIds.FireIcon(this.size, this.modifier, composerStartRestartGroup, updatedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
