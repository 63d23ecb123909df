/*
 * Composable lambda that stores a modifier, three strings, a long and a click callback. On each
 * invoke it passes them, in the same order, to ConnectionErrorScreen.showConnectionError with
 * flags built from the constant 1.
 */
package app.photos.ui;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TitledContent implements kotlin.jvm.functions.Function2 {
    public final long $activeDays;
    public final Function0 $onClick;
    public final androidx.compose.ui.Modifier $modifier;
    public final String $title;
    public final String subtitle;
    public final String label;

    /**
     * subtitle and label fill the third and fourth positions. Swapping them still compiles because
     * both are String, so keep their order matched with the call in invoke.
     */
    public TitledContent(androidx.compose.ui.Modifier modifier, String title, String subtitle, String label, long activeDays, Function0 onClick, int changed) {
        this.$modifier = modifier;
        this.$title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.$activeDays = activeDays;
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(1);
        // The second invoke argument is not read; the flags come from updateChangedFlags(1) on
        // every call.
        ConnectionErrorScreen.showConnectionError(this.$modifier, this.$title, this.subtitle, this.label, this.$activeDays, this.$onClick, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
