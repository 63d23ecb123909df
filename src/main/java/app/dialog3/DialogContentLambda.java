package app.dialog3;

import dialog.InfoDialog;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

/**
 * Calls DialogContent again with the captured config and enabled flag. changedObj is ignored, and
 * the flags are always rebuilt from 1.
 */
public final class DialogContentLambda implements en.n_2 {
    public final InfoDialog config;
    public final boolean enabled;

    public DialogContentLambda(InfoDialog infoDialog, boolean enabled, int flags) {
        this.config = infoDialog;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        p1.o_2 composer = (p1.o_2) composerObj;
        int varFlags = g3_2.a(1);
        InfoDialog config = this.config;
        boolean enabled = this.enabled;
        DialogContentKt.DialogContent(config, enabled, composer, varFlags);
        return Unit.a;
    }
}
