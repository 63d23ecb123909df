/*
 * On each click, sends a fresh GetBlockedPreventCommand through the activity, with a
 * QuestionTestDialogCallback holding that same command.
 */
package app.authorization;

import android.view.View;

import ru.dalmenix.search2.activities.authorization.BlockedProfileActivity;
import ru.dalmenix.search2.client.commands.blocking_profile.GetBlockedPreventCommand;

/**
 * Кнопка вызова диалога ограничения
 */
public final class PreventButtonListener implements View.OnClickListener {
    public final BlockedProfileActivity activity;

    public PreventButtonListener(BlockedProfileActivity blockedProfileActivity) {
        this.activity = blockedProfileActivity;
    }

    @Override
    public void onClick(View v) {
        GetBlockedPreventCommand command = new GetBlockedPreventCommand();
        // The activity is passed twice to the callback: once as the BlockedProfileActivity to
        // update, once as the Activity its ErrorCallback base receives.
        this.activity.sendOrQueue(command, true, new QuestionTestDialogCallback(this.activity, this.activity, command));
    }
}
