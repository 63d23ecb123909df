/*
 * Observer for a Void event that ends registration. It opens the post-registration screen through
 * the transition manager, calls showEvents$default on the events presenter, and then finishes the
 * registration activity.
 */
package registration2;

import androidx.lifecycle.Observer;

import ru.dalmenix.search2.activities.registration.RegistrationActivity;
import ru.dalmenix.search2.features.events.EventsPresenter;

public final class FinishRegistrationObserver implements Observer {
    public final RegistrationActivity activity;

    public FinishRegistrationObserver(RegistrationActivity registrationActivity) {
        this.activity = registrationActivity;
    }

    @Override
    public final void onChanged(Object object) {
        Void value = (Void) object;
        RegistrationActivity.Companion companion = RegistrationActivity.Companion;
        RegistrationActivity activity = this.activity;
        activity.getTransitionManager().openAfterRegistration(activity);
        // The presenter comes from a delegated property, the second entry of delegatedProperties.
        EventsPresenter.showEvents$default(
                (EventsPresenter) activity.eventsPresenterDelegate.getValue(RegistrationActivity.delegatedProperties[1]),
                activity, 0, 6);
        activity.finish();
    }
}
