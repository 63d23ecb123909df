/*
 * Ignores its argument and shows a ConfirmDialog for the PROFILE_DELETED help topic on the
 * activity's support fragment manager, with no fragment tag.
 */
package app.authorization;

import app.dialog.ConfirmDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.activities.authorization.AuthorizationActivity;

public final class ProfileDeletedDialogHandler implements Function1 {
    public final AuthorizationActivity activity;

    public ProfileDeletedDialogHandler(AuthorizationActivity authorizationActivity) {
        this.activity = authorizationActivity;
    }

    @Override
    public final Object invoke(Object it) {
        ConfirmDialog.HelpTopic profileDeleted = ConfirmDialog.HelpTopic.PROFILE_DELETED;
        ConfirmDialog.Companion.newInstance(profileDeleted, "").show(this.activity.getSupportFragmentManager(), null);
        return Unit.INSTANCE;
    }
}
