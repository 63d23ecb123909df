/*
 * Turns connectivity events into work for the HttpError view model. Only a change to connected
 * does anything: it hands a new HttpError.ReconnectTask to zp.g_2.b. A change to disconnected is
 * ignored.
 */
package app.settings;

import kotlin.reflect.KProperty;

import ru.dalmenix.search2.client.ConnectivityService;

public final class ConnectivityStateListener implements ConnectivityService.OnStateChangeListener {
    public final HttpError viewModel;

    public ConnectivityStateListener(HttpError viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onStateChange(boolean connected) {
        KProperty<Object>[] properties = HttpError.delegatedProperties;
        if (connected) {
            HttpError viewModel = this.viewModel;
            zp.g_2.b(androidx.lifecycle.y1_2.a(viewModel), null, null, new HttpError.ReconnectTask(viewModel, null), 3);
        }
    }
}
