/*
 * Replays SnackbarHostKt.SnackbarContent with the stored v2_2 value and modifier whenever it is
 * invoked with a composer as its first argument. The flags passed are always g3_2.a(1),
 * independent of any stored value.
 */
package app.callbacks2;

import en.n_2;

import kotlin.Unit;

import app.ui.bottomsheet.v2_2;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class DialogStateInvoker implements n_2 {
    public final v2_2 dialog;
    public final g2.h_2 modifier;

    public DialogStateInvoker(v2_2 dialog, g2.h_2 modifier, int changed) {
        this.dialog = dialog;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
        o_2 composer = (o_2) object1;
        int changed = g3_2.a(1);
        SnackbarHostKt.SnackbarContent(this.dialog, this.modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
