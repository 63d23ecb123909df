/*
 * Runs one of two jobs chosen by type. Type 0 fetches the DatabaseManager from ServiceLocator and
 * adds a SessionCacheCleaner as its reopen listener, so MainApplication.initialize must already
 * have registered it. Any other type casts payload to ByteBuffer and hands it to YuvConverter.a.
 */
package app.links;

import java.nio.ByteBuffer;

import org.webrtc.YuvConverter;

import ru.dalmenix.search2.dao.DatabaseManager;
import org.quanotro.utils.ServiceLocator;

public final class BufferTask implements Runnable {
    public final int type;
    public final Object payload;

    public BufferTask(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                final int DEFAULT_FLAGS = TaborFlags.none;
                final DatabaseManager database = (DatabaseManager) ServiceLocator.getService(DatabaseManager.class);
                database.addReopenListener(new SessionCacheCleaner());
                break;
            default:
                YuvConverter.a((ByteBuffer) payload);
                break;
        }
    }
}
