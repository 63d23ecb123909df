/*
 * Observer that receives an API error object from registration and has the activity's transition
 * manager show it, with the activity as the host.
 */
package registration2;

import androidx.lifecycle.Observer;

import ru.dalmenix.search2.activities.registration.RegistrationActivity;
import ru.dalmenix.search2.client.api.TaborError;

public final class RegistrationErrorObserver implements Observer {
    public final RegistrationActivity activity;

    public RegistrationErrorObserver(RegistrationActivity registrationActivity) {
        this.activity = registrationActivity;
    }

    @Override
    public final void onChanged(Object object) {
        // The value must be an error object; a null value is passed straight on to showError.
        TaborError error = (TaborError) object;
        RegistrationActivity.Companion companion = RegistrationActivity.Companion;
        RegistrationActivity activity = this.activity;
        activity.getTransitionManager().showError(activity, error);
    }
}
