/*
 * Replays DayConfigHint.showDayConfigHint with a stored visibility flag, the Composer passed to
 * invoke, and the stored flags with bit 0 set.
 */
package profile.day.configuration;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class VisibilityAction implements Function2 {
    public final boolean visible;
    public final int flags;

    public VisibilityAction(boolean z, int i2) {
        visible = z;
        flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The second argument's intValue only validates it; e.g. flags 6 goes on as 7.
        DayConfigHint.showDayConfigHint(visible, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
