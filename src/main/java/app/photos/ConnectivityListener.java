/*
 * Passes connectivity changes to a ConnectivityAwarePagination: on reconnect it forces the
 * controller to request its current pages again, and a disconnect triggers no reload.
 */
package app.photos;

import ru.dalmenix.search2.client.ConnectivityService;

public final class ConnectivityListener implements ConnectivityService.OnStateChangeListener {

    public final ConnectivityAwarePagination controller;

    public ConnectivityListener(ConnectivityAwarePagination controller) {
        this.controller = controller;
    }

    @Override
    public final void onStateChange(boolean connected) {
        if (connected) {
            this.controller.forceRequestCurrentPages();
        } else {
            this.controller.getClass();
        }
    }
}
