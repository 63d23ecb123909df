package app.dialog;

import en.n_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

/**
 * Draws CallErrorDialog.SentPicture with the captured boolean. The int constructor argument is
 * dropped.
 */
public final class DialogDismissLambda implements n_2 {
    public final CallErrorDialog $flag;
    public final boolean $onDismiss;

    public DialogDismissLambda(CallErrorDialog callErrorDialog, boolean z, int i) {
        this.$flag = callErrorDialog;
        this.$onDismiss = z;
    }

    public final Object invoke(Object composer, Object obj1) {
        // The flags passed are always 7, whatever the caller supplied.
        this.$flag.SentPicture(this.$onDismiss, (o_2) composer, g3_2.a(7));
        return Unit.INSTANCE;
    }
}
