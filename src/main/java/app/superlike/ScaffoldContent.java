package app.superlike;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.g3_2;

/**
 * Restart lambda for SuperlikeIds.PriceHeader that carries the caller's changed bits.
 */
public final class ScaffoldContent implements Function2 {
    public final int changed;

    public ScaffoldContent(int changed) {
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composerStartRestartGroup = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on before g3_2.a, e.g. 0 becomes 1.
        SuperlikeIds.PriceHeader(g3_2.a(this.changed | 1), composerStartRestartGroup);
        return Unit.INSTANCE;
    }
}
