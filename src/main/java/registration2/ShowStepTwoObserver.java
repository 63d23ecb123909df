/*
 * Observer for a Void event that shows a new RegistrationPhoneFragment in the registration
 * activity, passing false as showFragment's second argument.
 */
package registration2;

import androidx.lifecycle.Observer;

import ru.dalmenix.search2.activities.registration.RegistrationActivity;

public final class ShowStepTwoObserver implements Observer {
    public final RegistrationActivity activity;

    public ShowStepTwoObserver(RegistrationActivity registrationActivity) {
        this.activity = registrationActivity;
    }

    @Override
    public final void onChanged(Object object) {
        Void value = (Void) object;
        RegistrationActivity.Companion companion = RegistrationActivity.Companion;
        // Each emission builds its own fragment, so repeated events never share one instance.
        RegistrationPhoneFragment fragment = new RegistrationPhoneFragment();
        this.activity.showFragment(fragment, false);
    }
}
