/*
 * Captures a state object, a Modifier and a change-flag int, and on each invoke calls
 * LayoutSectionsKt.ProfileInfoRow again with them and the supplied Composer.
 */
package app.feed.ui;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import s3.c3_2;

public final class HistorySectionLambda implements Function2 {
    public final c3_2 $state;
    public final Modifier $modifier;
    public final int $$changed;

    public HistorySectionLambda(c3_2 state, Modifier modifier, int i) {
        this.$state = state;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        LayoutSectionsKt.ProfileInfoRow(
                this.$state,
                this.$modifier,
                (Composer) obj,
                RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
