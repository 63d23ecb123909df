/*
 * Observer for a Void event on the registration activity. Every emission, whatever its value,
 * calls showErrorDialog with a null message for that activity.
 */
package registration2;

import androidx.lifecycle.Observer;

import ru.dalmenix.search2.activities.registration.RegistrationActivity;

public final class ClearErrorObserver implements Observer {
    public final RegistrationActivity activity;

    public ClearErrorObserver(RegistrationActivity registrationActivity) {
        this.activity = registrationActivity;
    }

    @Override
    public final void onChanged(Object object) {
        Void value = (Void) object;
        RegistrationActivity.Companion.showErrorDialog(this.activity, null);
    }
}
