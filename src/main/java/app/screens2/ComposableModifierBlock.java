/*
 * Adapts FeedStatsKt.StatsCard to a two-argument callback: the stored modifier and the composer
 * from the first argument go in, the last argument is always g3_2.a(1), and Unit comes back.
 */
package app.screens2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class ComposableModifierBlock implements en.n_2 {
    public final g2.h_2 modifier;

    public ComposableModifierBlock(g2.h_2 modifier, int p2) {
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
        o_2 compose = (o_2) object1;
        Integer depth = (Integer) object2;

        FeedStatsKt.StatsCard(this.modifier, compose, g3_2.a(1));
        return Unit.INSTANCE;
    }
}
