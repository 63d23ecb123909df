/*
 * Stores a DialogVariant, a visibility flag and four callbacks, and replays an
 * AuthDialogHost.render call with them each time invoke is called with a p1.o_2. The Integer
 * second argument is ignored.
 */
package app.auth.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import dialog.DialogVariant;

import androidx.compose.runtime.g3_2;

public final class ScreenLambda implements en.n_2 {
    public final DialogVariant dialogVariant;
    public final boolean visible;
    public final Function0 onPrimaryAction;
    public final Function0 onSecondaryAction;
    public final Function0 onTertiaryAction;
    public final Function0 onDismiss;

    public ScreenLambda(DialogVariant dialogVariant, boolean visible, Function0 onPrimaryAction, Function0 onSecondaryAction, Function0 onTertiaryAction, Function0 onDismiss, int changed) {
        this.dialogVariant = dialogVariant;
        this.visible = visible;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.onTertiaryAction = onTertiaryAction;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        p1.o_2 composer = (p1.o_2) arg0;
        ((Integer) arg1).intValue();
        // The int passed to the constructor is not kept; the flags here always come from
        // g3_2.a(1).
        int $changed = g3_2.a(1);
        // The callbacks keep their constructor order: primary, secondary, tertiary, then dismiss.
        AuthDialogHost.render(dialogVariant, visible, onPrimaryAction, onSecondaryAction, onTertiaryAction, onDismiss, composer, $changed);
        return Unit.INSTANCE;
    }
}
