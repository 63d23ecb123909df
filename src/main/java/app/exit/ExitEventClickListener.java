/*
 * Joins any supplied Runnable, such as ExitEventsRunnable or ExitGuestsRunnable, with closing the
 * exit screen, so every counter shortcut shares one click class.
 */
package app.exit;

import android.view.View;

import ru.dalmenix.search2.activities.exit.ExitActivity;

/**
 * A counter's shortcut: opens its section, then the exit screen closes.
 */
public final class ExitEventClickListener implements View.OnClickListener {
    public final ExitActivity activity;
    public final Runnable openSection;

    public ExitEventClickListener(ExitActivity activity, Runnable openSection) {
        this.activity = activity;
        this.openSection = openSection;
    }

    @Override
    public void onClick(View view) {
        // Runs first, so the section starts before this screen finishes.
        openSection.run();
        activity.finish();
    }
}
