package app.superlike2;

import kotlin.Unit;

import en.n_2;

import g2.h_2;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

/**
 * Replays ShimmerKt.ShimmerPlaceholder with the stored modifier.
 */
public final class TextContentAction implements n_2 {
    public final h_2 modifier;
    public final int changed;

    public TextContentAction(h_2 modifier2, int i) {
        this.modifier = modifier2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        o_2 p02 = (o_2) p0;
        ((Integer) p1).intValue();
        // Bit 0 of changed is always set, e.g. 0 becomes 1.
        int j0 = g3_2.a(this.changed | 1);
        ShimmerKt.ShimmerPlaceholder(this.modifier, p02, j0);
        return Unit.a;
    }
}
