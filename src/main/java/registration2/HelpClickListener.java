/*
 * Click listener that opens the FAQ sections through the fragment's transition object, using the
 * fragment's activity.
 */
package registration2;

import android.view.View;

import account.TransitionManager;

import androidx.fragment.app.FragmentActivity;

public final class HelpClickListener implements View.OnClickListener {
    public final RegistrationCodeFragment2 fragment;

    public HelpClickListener(RegistrationCodeFragment2 registrationCodeFragment2) {
        this.fragment = registrationCodeFragment2;
    }

    @Override
    public final void onClick(View view) {
        // Read once, so the value that was checked is the one passed on.
        FragmentActivity activity = fragment.getActivity();
        // Does nothing while the fragment is detached.
        if (activity != null) {
            fragment.getTransition().openFaqSections(activity, null);
        }
    }
}
