/*
 * Callback for a client request: on success it refreshes the owner activity's profile views with
 * the activity's current profile, read at that moment; failure keeps the default handling.
 */
package activities.main.webrtc;


import ru.dalmenix.search2.client.CoreTaborClient;

public final class ClientSuccessCallback extends CoreTaborClient.DefaultCallback {
    public final BaseMainActivity owner;

    public ClientSuccessCallback(BaseMainActivity owner) {
        this.owner = owner;
    }

    @Override // ru.dalmenix.search2.client.CoreTaborClient.DefaultCallback
    public final void onSuccess() {
        owner.updateProfileUi(owner.getCurrentProfile());
    }
}
