package app.alsavio;

import androidx.lifecycle.Observer;

import account.TransitionManager;

import org.quanotro.utils.ServiceLocator;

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
        // The transition manager is looked up on each error, then shows the error for this
        // activity.
        TransitionManager transition = ServiceLocator.getService(TransitionManager.class);
        transition.showActivityError(activity, taborError);
    }
}
