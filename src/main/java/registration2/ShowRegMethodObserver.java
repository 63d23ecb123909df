/*
 * Observer that, on each Void event, shows the code-entry fragment that matches the view model's
 * current registration method.
 */
package registration2;

import androidx.lifecycle.Observer;

import ru.dalmenix.search2.activities.registration.RegistrationActivity;
import ru.dalmenix.search2.data.enums.RegMethod;

public final class ShowRegMethodObserver implements Observer {
    public final RegistrationActivity activity;

    public ShowRegMethodObserver(RegistrationActivity registrationActivity) {
        this.activity = registrationActivity;
    }

    @Override
    public final void onChanged(Object object) {
        Void value = (Void) object;
        RegistrationActivity.Companion companion = RegistrationActivity.Companion;
        RegistrationActivity activity = this.activity;
        // When regMethod.e() returns ReceiveCall, RegistrationCodeFragment is shown. Any other
        // result, null included, shows RegistrationCodeFragment2.
        if (activity.getViewModel().regMethod.e() != RegMethod.ReceiveCall) {
            activity.showFragment(new RegistrationCodeFragment2(), false);
            return;
        }
        activity.showFragment(new RegistrationCodeFragment(), false);
    }
}
