package app.bridge;

import yads.bt2;
import yads.q15;
import yads.zk0;

/** Wraps a {@link bt2} in a {@link q15}. */
public final class ProviderHolder implements q15 {

    public final bt2 source;

    /**
     * The constructor accepts a zk0 and stores it as a bt2.
     */
    public ProviderHolder(zk0 source) {
        this.source = source;
    }
}
