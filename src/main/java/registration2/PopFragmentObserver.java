/*
 * Observer for a Void event: each emission calls U() on the registration activity's support
 * fragment manager, and the event value is ignored.
 */
package registration2;

import androidx.lifecycle.Observer;

import ru.dalmenix.search2.activities.registration.RegistrationActivity;

public final class PopFragmentObserver implements Observer {
    public final RegistrationActivity activity;

    public PopFragmentObserver(RegistrationActivity registrationActivity) {
        this.activity = registrationActivity;
    }

    @Override
    public final void onChanged(Object object) {
        Void value = (Void) object;
        RegistrationActivity.Companion companion = RegistrationActivity.Companion;
        this.activity.getSupportFragmentManager().U();
    }
}
