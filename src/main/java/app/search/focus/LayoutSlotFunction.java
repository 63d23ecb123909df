/*
 * Draws an action button as a composable slot by passing a text resource and a click action to
 * SearchScreenKt.actionButton.
 */
package app.search.focus;

import callbacks.BiCallback;

import androidx.compose.runtime.RecomposeScopeImplKt;
import compose.ComposeScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LayoutSlotFunction implements BiCallback {
    public final int textRes;
    public final Function0 action;

    /**
     * The second int is not stored and has no effect.
     */
    public LayoutSlotFunction(int i, int i2, Function0 function0) {
        this.textRes = i;
        this.action = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeScope composer = (ComposeScope) obj;
        // obj2 is ignored, and the flags are rebuilt with RecomposeScopeImplKt.updateChangedFlags(1) on every call.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        // The values come from construction, so every call draws the same button with the same
        // action.
        SearchScreenKt.actionButton(this.textRes, this.action, composer, flags);
        return Unit.INSTANCE;
    }
}
