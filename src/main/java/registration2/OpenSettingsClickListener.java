package registration2;

import android.app.Activity;
import android.view.View;

import account.TransitionManager;

import app.links.ServiceDelegate;

import ru.dalmenix.search2.activities.registration.RegistrationActivity;

public final class OpenSettingsClickListener implements View.OnClickListener {
    public final Activity activity;
    public final ServiceDelegate dependency;

    public OpenSettingsClickListener(Activity activity, ServiceDelegate serviceDelegate) {
        this.activity = activity;
        this.dependency = serviceDelegate;
    }

    @Override
    public final void onClick(View view) {
        ln.k_2<Object> property = RegistrationActivity.Companion.companionProperties[0];
        // The resolved manager is unused, since openSettings is static. Index 0 must stay the
        // property behind this delegate.
        TransitionManager transitionManager = (TransitionManager) this.dependency.getValue(property);
        TransitionManager.openSettings(this.activity);
    }
}
