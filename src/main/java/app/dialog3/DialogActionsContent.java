package app.dialog3;

import dialog.InfoDialog;

import kotlin.Unit;

/**
 * Shows FlatDialog with the captured config and dismissible flag, null content and zero flags.
 * When w refuses, app.ui.util.P() runs instead.
 */
public final class DialogActionsContent implements en.n_2 {
    public final InfoDialog config;
    public final boolean dismissible;

    public DialogActionsContent(InfoDialog infoDialog, boolean dismissible) {
        this.config = infoDialog;
        this.dismissible = dismissible;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        p1.o_2 c = (p1.o_2) composer;
        int re = (Integer) i;
        if (!c.w(re & 1, (re & 3) != 2)) {
            app.ui.util.P();
        } else {
            InfoDialog dialog = this.config;
            boolean dism = this.dismissible;
            FlatDialogKt.FlatDialog(dialog, dism, null, c, 0, 0);
        }
        return Unit.a;
    }
}
