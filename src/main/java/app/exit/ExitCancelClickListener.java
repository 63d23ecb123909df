/*
 * Each click closes the ExitActivity given at construction; unlike ExitClickListener, it calls
 * only finish and leaves sign-in untouched.
 */
package app.exit;

import android.view.View;

import ru.dalmenix.search2.activities.exit.ExitActivity;

/**
 * The user stays: the exit screen closes.
 */
public final class ExitCancelClickListener implements View.OnClickListener {
    public final ExitActivity activity;

    public ExitCancelClickListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
