/*
 * Replays a SaveProgressOverlay call with the captured modifier, confirm and dismiss callbacks and
 * three boolean flags each time Compose invokes it.
 */
package app.comments;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class DialogAltContent implements Function2 {
    public final boolean enabled;
    public final boolean dismissable;
    public final boolean visible;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final Modifier modifier;

    /**
     * Arguments arrive in a different order from the fields: modifier, then the two callbacks,
     * then three booleans that map in order to enabled, dismissable and visible.
     */
    public DialogAltContent(int i10, Modifier modifier2, Function0 function0, Function0 function02, boolean z, boolean z10, boolean z11) {
        this.enabled = z;
        this.dismissable = z10;
        this.visible = z11;
        this.onConfirm = function0;
        this.onDismiss = function02;
        this.modifier = modifier2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Flags come from updateChangedFlags on a fixed constant, and the booleans are passed
        // after the Composer.
        CommentsScreen.SaveProgressOverlay(RecomposeScopeImplKt.updateChangedFlags(221185), this.modifier, this.onConfirm, this.onDismiss, (Composer) obj, this.enabled, this.dismissable, this.visible);
        return Unit.INSTANCE;
    }
}
