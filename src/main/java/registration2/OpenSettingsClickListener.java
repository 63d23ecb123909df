/*
 * Click listener that opens the settings screen for the stored activity through the transition
 * manager.
 */
package registration2;

import android.app.Activity;
import android.view.View;

import account.TransitionManager;

import app.links.ServiceDelegate;

import org.quanotro.utils.ServiceLocator;

public final class OpenSettingsClickListener implements View.OnClickListener {
    public final Activity activity;
    public final ServiceDelegate dependency;

    public OpenSettingsClickListener(Activity activity, ServiceDelegate serviceDelegate) {
        this.activity = activity;
        this.dependency = serviceDelegate;
    }

    @Override
    public final void onClick(View view) {
        // The delegate names the hub's class; the hub is looked up in the service registry.
        TransitionManager transitionManager = (TransitionManager) ServiceLocator.getService(this.dependency.getClazz());
        transitionManager.openSettings(this.activity);
    }
}
