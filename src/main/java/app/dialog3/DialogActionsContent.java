package app.dialog3;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import dialog.DialogVariant.InfoDialog;

import kotlin.Unit;

/**
 * Shows FlatDialog with the captured config and dismissible flag, null content and zero flags.
 * When shouldExecute refuses, the group is skipped instead.
 */
public final class DialogActionsContent implements Function2 {
    public final InfoDialog config;
    public final boolean dismissible;

    public DialogActionsContent(InfoDialog infoDialog, boolean dismissible) {
        this.config = infoDialog;
        this.dismissible = dismissible;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        Composer c = (Composer) composer;
        int re = (Integer) i;
        if (!c.shouldExecute((re & 3) != 2, re & 1)) {
            c.skipToGroupEnd();
        } else {
            InfoDialog dialog = this.config;
            boolean dism = this.dismissible;
            FlatDialogKt.FlatDialog(dialog, dism, null, c, 0, 0);
        }
        return Unit.INSTANCE;
    }
}
