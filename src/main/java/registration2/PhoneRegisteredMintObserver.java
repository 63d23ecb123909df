/*
 * Observer for a Void event raised when the phone number is already registered. Each emission
 * shows the registration activity's error dialog with a fixed already-registered message.
 */
package registration2;

import androidx.lifecycle.Observer;

import mint.dating.R;

import ru.dalmenix.search2.activities.registration.RegistrationActivity;

public final class PhoneRegisteredMintObserver implements Observer {
    public final RegistrationActivity activity;

    public PhoneRegisteredMintObserver(RegistrationActivity registrationActivity) {
        this.activity = registrationActivity;
    }

    @Override
    public final void onChanged(Object object) {
        Void value = (Void) object;
        RegistrationActivity.Companion companion = RegistrationActivity.Companion;
        // The resource id is boxed as an Integer because showErrorDialog also accepts null, as
        // ClearErrorObserver passes.
        Integer message = R.string.activity_registration_phone_already_registered_mint_error;
        RegistrationActivity.Companion.showErrorDialog(this.activity, message);
    }
}
