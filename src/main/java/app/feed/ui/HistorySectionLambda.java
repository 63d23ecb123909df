package app.feed.ui;

import en.n_2;

import g2.h_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import s3.c3_2;

public final class HistorySectionLambda implements n_2 {
    public final c3_2 $state;
    public final h_2 $modifier;
    public final int $$changed;

    public HistorySectionLambda(c3_2 state, h_2 modifier, int i) {
        this.$state = state;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Bit 0 of the stored $$changed is always set before forwarding, so 0 becomes 1 and 6
        // becomes 7.
        LayoutSectionsKt.ProfileInfoRow(
                this.$state,
                this.$modifier,
                (o_2) obj,
                g3_2.a(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
