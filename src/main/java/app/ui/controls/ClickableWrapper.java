/*
 * Replays a RatingBar call as a Compose Function2. The constructor captures a label resource,
 * modifier, enabled flag and Function1 callback, and each invoke passes them with the received
 * Composer to RatingBar.RatingBar.
 */
package app.ui.controls;

import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ClickableWrapper implements Function2 {
    public final int labelRes;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function1 onClick;

    /**
     * The trailing changed parameter is accepted but never kept.
     */
    public ClickableWrapper(int labelRes, Modifier modifier, boolean enabled, Function1 onClick, int changed) {
        this.labelRes = labelRes;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // A null second argument throws when getClass is called on it, and a non-Integer throws
        // ClassCastException.
        Composer composer2 = (Composer) composer;
        ((Integer) changed).getClass();
        // Always passes RecomposeScopeImplKt.updateChangedFlags(1), so the caller's changed flags never reach RatingBar.
        RatingBar.RatingBar(this.labelRes, this.modifier, this.enabled, this.onClick, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
