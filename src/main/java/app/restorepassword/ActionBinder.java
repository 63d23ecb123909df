/*
 * Recomposition lambda for RestorePasswordDialog: invoked with the composer and a change mask, it
 * reads the mask without forwarding it and has the dialog redraw through drawContent.
 */
package app.restorepassword;

import kotlin.Unit;

import en.n_2;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class ActionBinder implements n_2 {
    public final RestorePasswordDialog $original;

    public ActionBinder(RestorePasswordDialog value, int changed) {
        this.$original = value;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        o_2 composer = (o_2) value;
        ((Integer) changed).intValue();
        int stable = RestorePasswordDialog.stableMarker;
        // The flags passed on come from g3_2.a(1), not from the incoming mask.
        int updatedFlags = g3_2.a(1);
        $original.drawContent(updatedFlags, composer);
        return Unit.INSTANCE;
    }
}
