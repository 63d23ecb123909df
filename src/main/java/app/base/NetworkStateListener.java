/*
 * Forwards each connectivity change to its CoreActivity, which shows the connection-lost view when
 * connected is false; the activity registers it in onResume and removes it in onPause.
 */
package app.base;

import ru.dalmenix.search2.client.ConnectivityService;

public final class NetworkStateListener implements ConnectivityService.OnStateChangeListener {
    public final CoreActivity activity;

    public NetworkStateListener(CoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateChange(final boolean connected) {
		activity.updateConnectionLostView(connected);
    }
}
