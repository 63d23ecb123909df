/*
 * Restart function for SuperlikeIds.PriceHeader. On each invoke it calls PriceHeader with the
 * composer it receives and with flags derived from the stored changed value; it does not use the
 * integer passed to invoke.
 */
package app.superlike;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScaffoldContent implements Function2 {
    public final int changed;

    /**
     * The stored value is the only input the header gets besides the composer.
     */
    public ScaffoldContent(int changed) {
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composerStartRestartGroup = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on before updateChangedFlags, e.g. 0 becomes 1.
        SuperlikeIds.PriceHeader(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composerStartRestartGroup);
        return Unit.INSTANCE;
    }
}
