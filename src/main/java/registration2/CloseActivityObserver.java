/*
 * Observer for a Void registration event that sends the user to the start screen and then finishes
 * the registration activity.
 */
package registration2;

import account.TransitionManager;

import androidx.lifecycle.Observer;

import ru.dalmenix.search2.activities.registration.RegistrationActivity;

public final class CloseActivityObserver implements Observer {
    public final RegistrationActivity activity;

    public CloseActivityObserver(RegistrationActivity registrationActivity) {
        this.activity = registrationActivity;
    }

    @Override
    public final void onChanged(Object object) {
        Void value = (Void) object;
        RegistrationActivity.Companion companion = RegistrationActivity.Companion;
        RegistrationActivity activity = this.activity;
        activity.getTransitionManager();
        TransitionManager.openStartScreen(activity);
        // finish() runs after the start screen is requested, so the activity is still usable as
        // the launch context.
        activity.finish();
    }
}
