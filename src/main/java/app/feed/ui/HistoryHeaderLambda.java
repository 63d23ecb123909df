package app.feed.ui;

import en.n_2;

import g2.h_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class HistoryHeaderLambda implements n_2 {
    public final float $horizontal;
    public final float $vertical;
    public final h_2 $modifier;

    /**
     * The parameter order is horizontal, vertical, int, modifier. The int is not stored, and
     * invoke always forwards g3_2.a(1).
     */
    public HistoryHeaderLambda(float horizontal, float vertical, int i, h_2 modifier) {
        this.$horizontal = horizontal;
        this.$vertical = vertical;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        LayoutSectionsKt.SpacedSection(
                this.$horizontal,
                this.$vertical,
                this.$modifier,
                (o_2) obj,
                g3_2.a(1));
        return Unit.INSTANCE;
    }
}
