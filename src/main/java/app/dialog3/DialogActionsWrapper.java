package app.dialog3;

import dialog.InfoDialog;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

/**
 * Recomposition entry for FlatDialog. Bit 0 is always set in the flags before g3_2.a, and style is
 * forwarded unchanged as the last argument.
 */
public final class DialogActionsWrapper implements en.n_2 {
    public final InfoDialog config;
    public final boolean enabled;
    public final en.o_2 content;
    public final int flags;
    public final int style;

    public DialogActionsWrapper(InfoDialog infoDialog, boolean enabled, en.o_2 content, int flags, int style) {
        this.config = infoDialog;
        this.enabled = enabled;
        this.content = content;
        this.flags = flags;
        this.style = style;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        p1.o_2 composer = (p1.o_2) composerObj;
        int varFlags = g3_2.a(this.flags | 1);
        FlatDialogKt.FlatDialog(this.config, this.enabled, this.content, composer, varFlags, this.style);
        return Unit.a;
    }
}
