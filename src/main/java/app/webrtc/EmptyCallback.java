/*
 * Callback whose failure and success handlers both do nothing, so any outcome passed to it is
 * dropped.
 */
package app.webrtc;

import ru.dalmenix.search2.client.CoreTaborClient;
import ru.dalmenix.search2.client.api.TaborError;

public final class EmptyCallback extends CoreTaborClient.BaseCallback {
    @Override
    public final void onFailure(TaborError e) {
    }

    @Override
    public final void onSuccess() {
    }
}
