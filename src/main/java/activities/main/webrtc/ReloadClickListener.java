package activities.main.webrtc;

import android.view.View;

import account.TransitionManager;

import app.links.ServiceDelegate;

/**
 * Starts a video call to the user of the current WebRTC call. It does nothing when no call user id
 * is set.
 */
public final class ReloadClickListener implements View.OnClickListener {
    public final /* synthetic */ ServiceDelegate view;
    public final BaseMainActivity owner;
    public final /* synthetic */ ServiceDelegate navController;

    public ReloadClickListener(ServiceDelegate view, BaseMainActivity baseMainActivity, ServiceDelegate navController) {
        this.view = view;
        this.owner = baseMainActivity;
        this.navController = navController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // callUserId is a nullable Number and is widened to long only after the null check.
        Number number = CallControllerKt.getWebRtcController(this.view).callUserId;
        if (number != null) {
            long longValue = number.longValue();
            TransitionManager transitionManager = (TransitionManager) this.navController.getValue(CallControllerKt.properties[2]);
            // startVideoCall is called statically, with the owner activity as its context.
            TransitionManager.startVideoCall(this.owner, longValue, false);
        }
    }
}
