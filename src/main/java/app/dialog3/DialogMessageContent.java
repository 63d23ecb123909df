/*
 * Renders DialogScaffold.Content for an InfoDialog with a null second argument. The body is
 * DialogBodyContent over the same config and dismissible flag, wrapped by z1.j_2.c under a fixed
 * key. When w rejects the changed flags, P is called and nothing is drawn.
 */
package app.dialog3;

import dialog.DialogVariant.InfoDialog;

import kotlin.Unit;

public final class DialogMessageContent implements en.n_2 {
    public final InfoDialog config;
    public final boolean dismissible;

    public DialogMessageContent(InfoDialog infoDialog, boolean dismissible) {
        this.config = infoDialog;
        this.dismissible = dismissible;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        p1.o_2 composer = (p1.o_2) composerObj;
        int i = (Integer) changedObj;
        if (!composer.w(i & 1, (i & 3) != 2)) {
            composer.P();
        } else {
            InfoDialog dialogConfig = this.config;
            boolean close = this.dismissible;
            DialogScaffold.Content(dialogConfig, null, z1.j_2.c(1513192911, composer, new DialogBodyContent(dialogConfig, close)), composer, 384, 2);
        }
        return Unit.INSTANCE;
    }
}
