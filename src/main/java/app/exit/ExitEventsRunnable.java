package app.exit;

import ru.dalmenix.search2.activities.exit.ExitActivity;

/**
 * The exit screen's events shortcut: opens the events.
 */
public final class ExitEventsRunnable implements Runnable {
    public final ExitActivity activity;

    public ExitEventsRunnable(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitService.openEvents(activity);
    }
}
