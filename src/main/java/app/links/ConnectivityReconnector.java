/*
 * Connectivity listener that starts a new background thread running DestroyTokenState over both
 * OkHttp connection pools each time the state changes to online; going offline does nothing.
 */
package app.links;

import okhttp3.ConnectionPool;

import ru.dalmenix.search2.client.ConnectivityService;

public final class ConnectivityReconnector implements ConnectivityService.OnStateChangeListener {
	public final ConnectionPool primaryPool;
	public final ConnectionPool backupPool;

	public ConnectivityReconnector(ConnectionPool primaryPool, ConnectionPool backupPool) {
		this.primaryPool = primaryPool;
		this.backupPool = backupPool;
	}

	@Override
	public final void onStateChange(boolean isOnline) {
		// Each online notification starts its own thread, so repeated notifications can run
		// several tasks at once.
		if (isOnline) {
			final var task = new DestroyTokenState(0, primaryPool, backupPool);
			final var worker = new Thread(task);
			worker.start();
		}
	}
}
