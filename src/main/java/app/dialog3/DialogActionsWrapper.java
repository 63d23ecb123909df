package app.dialog3;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import dialog.DialogVariant.InfoDialog;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Recomposition entry for FlatDialog. Bit 0 is always set in the changed flags before
 * updateChangedFlags, and the defaults mask is forwarded unchanged as the last argument.
 */
public final class DialogActionsWrapper implements Function2 {
    public final InfoDialog config;
    public final boolean dismissable;
    public final Function3 content;
    public final int changed;
    public final int defaults;

    public DialogActionsWrapper(InfoDialog config, boolean dismissable, Function3 content, int changed, int defaults) {
        this.config = config;
        this.dismissable = dismissable;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int varFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        FlatDialogKt.FlatDialog(this.config, this.dismissable, this.content, composer, varFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
