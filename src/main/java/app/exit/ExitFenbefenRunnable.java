package app.exit;

import ru.dalmenix.search2.activities.exit.ExitActivity;

/**
 * The exit screen's likes shortcut: opens the fenbefen main screen.
 */
public final class ExitFenbefenRunnable implements Runnable {
    public final ExitActivity activity;

    public ExitFenbefenRunnable(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitService.openTopList(activity);
    }
}
