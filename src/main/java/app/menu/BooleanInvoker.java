/*
 * Rebuilds the call to PromoServiceKt.VelsaVikIcon from the enabled flag and click callback it
 * captured, so Compose can run that call again with a new composer.
 */
package app.menu;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class BooleanInvoker implements Function2 {
    public final int changed;
    public final boolean enabled;
    public final Function0<Unit> onClick;

    public BooleanInvoker(boolean enabled, Function0<Unit> onClick, int changed) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The mask argument is ignored. The stored mask gets its lowest bit set (4 becomes 5) and
        // then goes through updateChangedFlags.
        PromoServiceKt.VelsaVikIcon(enabled, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
