/*
 * Binds a confirmation button to the TaborAlertDialog and BlockedProfileActivity it belongs to.
 * Both references are fixed at construction.
 */
package app.authorization;

import android.view.View;

import ru.dalmenix.search2.dialogs.TaborAlertDialog;

import ru.dalmenix.search2.activities.authorization.BlockedProfileActivity;

/**
 * Кнопка подтверждения: закрывает диалог и показывает первый вопрос
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final BlockedProfileActivity activity;

    public final TaborAlertDialog dialog;

    public DialogDismissListener(BlockedProfileActivity blockedProfileActivity, TaborAlertDialog taborAlertDialog) {
        this.activity = blockedProfileActivity;
        this.dialog = taborAlertDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        // The dialog is dismissed first. The index then comes from the static
        // BlockedProfileActivity.initialQuestionIndex, read at click time rather than stored per
        // listener.
        this.activity.showQuestion(BlockedProfileActivity.initialQuestionIndex);
    }
}
