/*
 * Captures every argument of SympathyScreens.TelreTecScreen so the same screen can be composed
 * again later from a Composer alone. invoke ignores its second argument and builds the change
 * flags from the constant 1 instead of a stored value.
 */
package app.telretec.screen;

import app.fenbefen.model.ServiceTelreTecState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import lambda.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import ui.Modifier2;

/**
 * Restart lambda that calls TelreTecScreen again with the captured arguments when its scope
 * recomposes.
 */
public final class SympathyBarContent implements Function2 {
    public final Function1 onAccept;
    public final Function0 onBack;
    public final Function1 onDecline;
    public final Function0 onDismiss;
    public final Function0 onOpenProfile;
    public final Function0 onRefresh;
    public final ServiceTelreTecState sympathyState;
    public final Modifier2 modifier;
    public final Function1 onSelect;

    /**
     * Parameter order here (state, back, accept, decline, select, refresh, dismiss, open profile,
     * modifier) differs from the field order, so any new argument must be wired by name to the
     * matching slot in the TelreTecScreen call.
     */
    public SympathyBarContent(ServiceTelreTecState serviceTelreTecState, Function0 function0, Function1 function1, Function1 function12, Function1 function13, Function0 function02, Function0 function03, Function0 function04, Modifier2 modifier2, int changed) {
        this.sympathyState = serviceTelreTecState;
        this.onBack = function0;
        this.onAccept = function1;
        this.onDecline = function12;
        this.onSelect = function13;
        this.onRefresh = function02;
        this.onDismiss = function03;
        this.onOpenProfile = function04;
        this.modifier = modifier2;
    }

    @Override // lambda.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Starts from 1 rather than a captured changed value, and the result goes straight to
        // TelreTecScreen as its changed argument.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        // The first invoke argument must be a Composer, or the cast throws.
        SympathyScreens.TelreTecScreen(this.sympathyState, this.onBack, this.onAccept, this.onDecline, this.onSelect, this.onRefresh, this.onDismiss, this.onOpenProfile, this.modifier, (Composer) obj, changed);
        return Unit.INSTANCE;
    }
}
