/*
 * Composable lambda that renders StatusBubbleKt.StatusBubbleText from a captured message, Modifier
 * and click callback each time the Compose runtime invokes it.
 */
package app.headerbackground;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TitledStateContent implements Function2 {
    /**
     * message, modifier and onClick are handed to StatusBubbleText in this order, which matches
     * the constructor order.
     */
    public final String message;
    public final Modifier modifier;
    public final Function0 onClick;

    /**
     * The trailing int is dropped. StatusBubbleText always gets flags updateChangedFlags(1), and the
     * composer's int is ignored.
     */
    public TitledStateContent(String message, Modifier modifier, Function0 onClick, int changed) {
        this.message = message;
        this.modifier = modifier;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The first argument must be a Composer and the second a non-null Integer, or the cast or
        // the unboxing throws before anything renders.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        StatusBubbleKt.StatusBubbleText(this.message, this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
