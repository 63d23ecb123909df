package app.superlike2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import en.n_2;

import g2.h_2;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

/**
 * Holds the arguments of SuperlikeBurst.burst so the call can be replayed with the o_2 passed to
 * invoke.
 */
public final class BadgeContentAction implements n_2 {
    public final boolean visible;
    public final h_2 modifier;
    public final boolean selected;
    public final boolean loading;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public BadgeContentAction(boolean z, h_2 modifier2, boolean z2, boolean z3, Function0 function0, int i, int i2) {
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
        o_2 p02 = (o_2) p0;
        ((Integer) p1).intValue();
        // Bit 0 of changed is always set before g3_2.a, e.g. 2 becomes 3. defaults is passed
        // unchanged.
        int j0 = g3_2.a(this.changed | 1);
        SuperlikeBurst.burst(
                this.visible,
                this.modifier,
                this.selected,
                this.loading,
                this.onClick,
                p02,
                j0,
                this.defaults);
        return Unit.a;
    }
}
