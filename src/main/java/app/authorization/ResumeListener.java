/*
 * Repository action callback that sends a BlockedProfileActivity to the main screen, clearing the
 * task, when the action runs.
 */
package app.authorization;

import ru.dalmenix.search2.activities.authorization.BlockedProfileActivity;
import ru.dalmenix.search2.repositories.AuthorizationRepository;

public final class ResumeListener implements AuthorizationRepository.ActionCallback {
    public final BlockedProfileActivity activity;

    public ResumeListener(BlockedProfileActivity blockedProfileActivity) {
        this.activity = blockedProfileActivity;
    }

    @Override
    public void run() {
        int i = BlockedProfileActivity.initialQuestionIndex;
        // If the activity is not resumed at that moment, run does nothing and does not retry the
        // navigation.
        if (this.activity.resumed) {
            this.activity.getNavigator().openMainScreenClearTask(this.activity);
        }
    }
}
