/*
 * Re-runs the held CallPermissionCreateDialog's content with flags built by updateChangedFlags(1).
 * The composer comes from the first argument, and the second is only checked to be an Integer.
 */
package app.dialog;

import functions.TwoArgFunction;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import runtime.ComposerScope;

public final class PopupRetryContent implements TwoArgFunction {

    public final CallPermissionCreateDialog handler;

    /**
     * The flags argument is not stored, and only the dialog is kept.
     */
    public PopupRetryContent(CallPermissionCreateDialog handler, int flags) {
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        ComposerScope composer = (ComposerScope) first;
        ((Integer) second).getClass();
        CallPermissionCreateDialog.Companion companion = CallPermissionCreateDialog.Companion;
        // The content's flags come from this constant, not from the caller's integer.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        this.handler.content(changedFlags, composer);
        return Unit.INSTANCE;
    }
}
