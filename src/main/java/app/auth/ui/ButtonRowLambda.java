/*
 * Replays a DialogEffect call with the stored confirm and dismiss callbacks, whenever invoke is
 * called with a p1.o_2 and an ignored Integer.
 */
package app.auth.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;

public final class ButtonRowLambda implements en.n_2 {
    public final int changedFlags;
    public final Function0 onConfirm;
    public final Function0 onDismiss;

    public ButtonRowLambda(int changedFlags, Function0 onConfirm, Function0 onDismiss) {
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        p1.o_2 composer = (p1.o_2) arg0;
        ((Integer) arg1).intValue();
        // The low bit is set on the stored flags before they pass through g3_2.a; for example, 4
        // becomes 5.
        int $composer = g3_2.a(this.changedFlags | 1);
        DialogEffectKt.DialogEffect(this.onConfirm, this.onDismiss, composer, $composer);
        return Unit.INSTANCE;
    }
}
