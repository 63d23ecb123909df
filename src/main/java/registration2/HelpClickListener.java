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
        ln.k_2<Object>[] properties = RegistrationCodeFragment2.delegatedProperties;
        RegistrationCodeFragment2 fragment = this.fragment;
        FragmentActivity activity = fragment.getActivity();
        // Does nothing while the fragment is detached. delegatedProperties[0] must be the property
        // that backs transition.
        if (activity != null) {
            ((TransitionManager) fragment.transition.getValue(RegistrationCodeFragment2.delegatedProperties[0]))
                    .openHelp(activity);
        }
    }
}
