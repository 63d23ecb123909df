/*
 * LiveData observer that shows each emitted TaborError through the activity's transition manager,
 * with the activity as context. Emitted values must be TaborError instances, or the cast throws
 * ClassCastException.
 */
package app.feeds.create2;

import androidx.lifecycle.Observer;

import account.TransitionManager;

import ru.dalmenix.search2.activities.feeds.create.type.SelectPostTypeActivity;
import ru.dalmenix.search2.client.api.TaborError;

public final class ErrorObserver implements Observer {
    public final SelectPostTypeActivity activity;

    public ErrorObserver(SelectPostTypeActivity selectPostTypeActivity) {
        this.activity = selectPostTypeActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        TaborError error = (TaborError) value;
        activity.getTransitionManager().showActivityError(activity, error);
    }
}
