/*
 * Composable callback that calls SentPicture on the stored CallErrorDialog, passing the stored
 * boolean and the composer from the first argument.
 */
package app.dialog;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class DialogDismissLambda implements Function2 {
    public final CallErrorDialog $flag;
    public final boolean $onDismiss;

    /**
     * The int argument is discarded, and invoke always passes updateChangedFlags(7).
     */
    public DialogDismissLambda(CallErrorDialog callErrorDialog, boolean z, int i) {
        this.$flag = callErrorDialog;
        this.$onDismiss = z;
    }

    public final Object invoke(Object composer, Object obj1) {
        this.$flag.SentPicture(this.$onDismiss, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(7));
        return Unit.INSTANCE;
    }
}
