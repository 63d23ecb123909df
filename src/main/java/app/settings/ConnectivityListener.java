/*
 * Passes each connectivity state change to the username settings fragment, which updates its
 * buttons for the connected or disconnected state.
 */
package app.settings;

import ru.dalmenix.search2.client.ConnectivityService;

public final class ConnectivityListener implements ConnectivityService.OnStateChangeListener {
    public final SettingsUsernameFragment fragment;

    public ConnectivityListener(final SettingsUsernameFragment settingsUsernameFragment) {
        this.fragment = settingsUsernameFragment;
    }

    @Override
    public final void onStateChange(final boolean connected) {
        this.fragment.updateButtons(connected);
    }
}
