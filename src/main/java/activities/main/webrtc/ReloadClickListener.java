package activities.main.webrtc;

import android.view.View;

import account.TransitionManager;

import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.search2.activities.call.WebRtcController;

/**
 * Starts a video call to the user of the current WebRTC call. It does nothing when no call user id
 * is set.
 */
public final class ReloadClickListener implements View.OnClickListener {
    public final BaseMainActivity owner;

    public ReloadClickListener(BaseMainActivity owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The call user id is nullable and is unboxed only after the null check.
        Long profileId = ServiceLocator.getService(WebRtcController.class).getProfileId();
        if (profileId != null) {
            // The owner activity is the call screen's context.
            ServiceLocator.getService(TransitionManager.class).startVideoCall(this.owner, profileId, false);
        }
    }
}
