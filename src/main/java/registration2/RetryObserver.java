/*
 * Observer for a Void event that calls the code fragment's updateHint on each emission, as
 * MethodChangedObserver does on method changes.
 */
package registration2;

import androidx.lifecycle.Observer;

public final class RetryObserver implements Observer {
    public final RegistrationCodeFragment2 fragment;

    public RetryObserver(RegistrationCodeFragment2 registrationCodeFragment2) {
        this.fragment = registrationCodeFragment2;
    }

    @Override
    public final void onChanged(Object object) {
        Void value = (Void) object;
        this.fragment.updateHint();
    }
}
