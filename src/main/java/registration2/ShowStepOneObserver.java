/*
 * Observer for a Void event that shows a new RegistrationMainFragment in the registration
 * activity, passing false as showFragment's second argument.
 */
package registration2;

import androidx.lifecycle.Observer;

import ru.dalmenix.search2.activities.registration.RegistrationActivity;

public final class ShowStepOneObserver implements Observer {
    public final RegistrationActivity activity;

    public ShowStepOneObserver(RegistrationActivity registrationActivity) {
        this.activity = registrationActivity;
    }

    @Override
    public final void onChanged(Object object) {
        Void value = (Void) object;
        RegistrationActivity.Companion companion = RegistrationActivity.Companion;
        // A new instance is made on each emission, and no earlier instance is reused.
        RegistrationMainFragment fragment = new RegistrationMainFragment();
        this.activity.showFragment(fragment, false);
    }
}
