package app.listeners3;

import androidx.lifecycle.Observer;

import account.TransitionManager;

import ru.dalmenix.search2.activities.settings.phone.location.ChangeLocationActivity;
import ru.dalmenix.search2.client.api.TaborError;

/**
 * Forwards each error posted to this observer to the change-location screen's error display via
 * TransitionManager.showActivityError.
 */
public final class ChangeLocationErrorObserver implements Observer {
    public final ChangeLocationActivity activity;

    public ChangeLocationErrorObserver(ChangeLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        // The cast expects only TaborError values to be posted; any other type throws
        // ClassCastException.
        TaborError error = (TaborError) value;
        this.activity.getTransitionManager().showActivityError(this.activity, error);
    }
}
