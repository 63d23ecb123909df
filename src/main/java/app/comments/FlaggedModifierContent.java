/*
 * Replays a SaveButton call with the stored modifier, click callback and enabled flag, so Compose
 * can recompose the button from this object alone.
 */
package app.comments;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class FlaggedModifierContent implements Function2 {
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;

    public FlaggedModifierContent(int i10, Modifier modifier2, Function0 function0, boolean z) {
        // The boolean is last in the constructor and is passed last to SaveButton too, after the
        // Composer.
        this.enabled = z;
        this.onClick = function0;
        this.modifier = modifier2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Change flags are derived from the constant 1 on each call.
        StatusComposables.SaveButton(RecomposeScopeImplKt.updateChangedFlags(1), this.modifier, this.onClick, (Composer) obj, this.enabled);
        return Unit.INSTANCE;
    }
}
