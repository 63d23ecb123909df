package app.alsavio;

import androidx.lifecycle.Observer;

import account.TransitionManager;

import ru.dalmenix.search2.activities.feeds.settings.FeedsSettingsActivity;
import ru.dalmenix.search2.client.api.TaborError;

public final class ErrorObserver implements Observer {
    public final FeedsSettingsActivity activity;

    public ErrorObserver(FeedsSettingsActivity feedsSettingsActivity) {
        this.activity = feedsSettingsActivity;
    }

    @Override
    public final void onChanged(Object error) {
        // A payload that is not a TaborError fails this cast.
        TaborError taborError = (TaborError) error;
        FeedsSettingsActivity feedsSettingsActivity = this.activity;
        // The transition manager is read through the first properties entry on each error, then
        // shows the error for this activity.
        TransitionManager transition = (TransitionManager) feedsSettingsActivity.transitionManager.getValue(FeedsSettingsActivity.properties[0]);
        transition.showActivityError(feedsSettingsActivity, taborError);
    }
}
