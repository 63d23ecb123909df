package app.exit;

import android.view.View;

import ru.dalmenix.search2.activities.exit.ExitActivity;

/**
 * Signs the user out and starts the app anew on the main screen with the task cleared. A screen
 * that is not in front does it when it is resumed again.
 */
public final class ExitClickListener implements View.OnClickListener {
    public final ExitActivity activity;

    public ExitClickListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.currentUserRepository.logout();
        if (activity.resumed) {
            activity.exitService.openMainScreenClearTask(activity);
        } else {
            activity.exitPending = true;
        }
    }
}
