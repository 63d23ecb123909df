package activities.main.webrtc;

import android.view.View;

import account.TransitionManager;

import org.quanotro.utils.ServiceLocator;

/**
 * The messages button: opens the dialogs list from the owning activity.
 */
public final class ClickListener implements View.OnClickListener {
    public final BaseMainActivity owner;

    public ClickListener(BaseMainActivity owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ServiceLocator.getService(TransitionManager.class).openInvitesScreen(owner);
    }
}
