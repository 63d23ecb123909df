package app.links;

import okhttp3.ConnectionPool;

/**
 * Run when the network comes back: evicts the idle connections of both pools, so the next calls
 * open connections on the new network instead of reusing dead ones.
 */
public final class DestroyTokenState implements Runnable {
    public final int kind;
    public final ConnectionPool primaryPool;
    public final ConnectionPool backupPool;

    public DestroyTokenState(int kind, ConnectionPool primaryPool, ConnectionPool backupPool) {
        this.kind = kind;
        this.primaryPool = primaryPool;
        this.backupPool = backupPool;
    }

    @Override
    public final void run() {
        primaryPool.evictAll();
        backupPool.evictAll();
    }
}
