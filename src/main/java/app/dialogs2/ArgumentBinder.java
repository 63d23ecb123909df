/*
 * Recomposition lambda for PostDialogBody: invoked with a Composer and a change mask, it reads the
 * mask but does not forward it, and redraws the dialog through drawContent with flags from
 * updateChangedFlags(1).
 */
package app.dialogs2;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ArgumentBinder implements Function2 {
    public final PostDialogBody this$0;

    public ArgumentBinder(PostDialogBody value, int changed) {
        this.this$0 = value;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        Composer composer = (Composer) value;
        ((Integer) changed).intValue();
        int stable = PostDialogBody.stableMarker;
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        this$0.drawContent(updatedFlags, composer);
        return Unit.INSTANCE;
    }
}
