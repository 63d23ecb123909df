/*
 * Recomposition entry that calls DialogSheetFunctions.DialogSheetContent with the captured config
 * and enabled flag. It passes updateChangedFlags(1) as the flags each time it runs.
 */
package app.dialog3;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import dialog.DialogVariant.InfoDialog;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DialogLayoutContent implements Function2 {
    public final InfoDialog config;
    public final boolean enabled;

    public DialogLayoutContent(InfoDialog infoDialog, boolean enabled, int flags) {
        this.config = infoDialog;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int varFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        boolean en = this.enabled;
        DialogSheetFunctions.DialogSheetContent(this.config, en, composer, varFlags);
        return Unit.INSTANCE;
    }
}
