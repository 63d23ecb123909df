package app.photos;

import ru.dalmenix.search2.client.ConnectivityService;
import org.quanotro.pagination_framework.PaginationController;

public final class ConnectivityListener implements ConnectivityService.OnStateChangeListener {

    public final ConnectivityAwarePagination controller;

    public ConnectivityListener(ConnectivityAwarePagination controller) {
        this.controller = controller;
    }

    @Override
    public final void onStateChange(boolean connected) {
        PaginationController controller = this.controller;
        // Reconnecting re-requests the pages currently shown. Losing the connection requests
        // nothing.
        if (connected) {
            controller.forceRequestCurrentPages();
        } else {
            controller.getClass();
        }
    }
}
