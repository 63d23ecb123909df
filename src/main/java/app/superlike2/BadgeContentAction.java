package app.superlike2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

/**
 * Holds the arguments of SuperlikeBurst.burst so the call can be replayed with the Composer passed to
 * invoke.
 */
public final class BadgeContentAction implements Function2 {
    public final boolean visible;
    public final Modifier modifier;
    public final boolean selected;
    public final boolean loading;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public BadgeContentAction(boolean z, Modifier modifier2, boolean z2, boolean z3, Function0 function0, int i, int i2) {
        this.visible = z;
        this.modifier = modifier2;
        this.selected = z2;
        this.loading = z3;
        this.onClick = function0;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer p02 = (Composer) p0;
        ((Integer) p1).intValue();
        // Bit 0 of changed is always set before updateChangedFlags, e.g. 2 becomes 3. defaults is passed
        // unchanged.
        int j0 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SuperlikeBurst.burst(
                this.visible,
                this.modifier,
                this.selected,
                this.loading,
                this.onClick,
                p02,
                j0,
                this.defaults);
        return Unit.INSTANCE;
    }
}
