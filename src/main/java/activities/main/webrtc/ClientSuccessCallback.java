package activities.main.webrtc;

import java.util.ArrayList;

import ru.dalmenix.search2.client.CoreTaborClient;

public final class ClientSuccessCallback extends CoreTaborClient.DefaultCallback {
    public final BaseMainActivity owner;

    public /* synthetic */ ClientSuccessCallback(BaseMainActivity baseMainActivity) {
        this.owner = baseMainActivity;
    }

    /**
     * On success the owner's profile view is refreshed from its current profile. onFailure is
     * inherited from DefaultCallback.
     */
    @Override // ru.dalmenix.search2.client.CoreTaborClient.DefaultCallback
    public final void onSuccess() {
        BaseMainActivity this$0 = this.owner;
        ArrayList arrayList = BaseMainActivity.noShadowViewClasses;
        this$0.updateProfileUi(this$0.getCurrentProfile());
    }
}
