package app.dialog3;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import dialog.DialogVariant.InfoDialog;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Recomposition entry for FlatDialog. Bit 0 is always set in the flags before g3_2.a, and style is
 * forwarded unchanged as the last argument.
 */
public final class DialogActionsWrapper implements Function2 {
    public final InfoDialog config;
    public final boolean enabled;
    public final Function3 content;
    public final int flags;
    public final int style;

    public DialogActionsWrapper(InfoDialog config, boolean enabled, Function3 content, int flags, int style) {
        this.config = config;
        this.enabled = enabled;
        this.content = content;
        this.flags = flags;
        this.style = style;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int varFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        FlatDialogKt.FlatDialog(this.config, this.enabled, this.content, composer, varFlags, this.style);
        return Unit.INSTANCE;
    }
}
