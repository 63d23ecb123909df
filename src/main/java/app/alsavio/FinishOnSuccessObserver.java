/*
 * Observer that, on any emitted value, casts it to Void and otherwise ignores it, then marks the
 * settings activity's result as OK and closes the activity.
 */
package app.alsavio;

import android.app.Activity;

import androidx.lifecycle.Observer;

import kotlin.reflect.KProperty;

import ru.dalmenix.search2.activities.feeds.settings.FeedsSettingsActivity;

public final class FinishOnSuccessObserver implements Observer {
    public final FeedsSettingsActivity activity;

    public FinishOnSuccessObserver(FeedsSettingsActivity feedsSettingsActivity) {
        this.activity = feedsSettingsActivity;
    }

    @Override
    public final void onChanged(Object value) {
        Void result = (Void) value;
        // RESULT_OK is set before finish so the caller receives it.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
