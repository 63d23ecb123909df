package app.exit;

import ru.dalmenix.search2.activities.exit.ExitActivity;

/**
 * The exit screen's guests shortcut: opens the guests.
 */
public final class ExitGuestsRunnable implements Runnable {
    public final ExitActivity activity;

    public ExitGuestsRunnable(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitService.openGuestsScreen(activity);
    }
}
