/*
 * Stateless bt2 implementation whose b method returns the ws2 array produced by g0_2.a.
 */
package app.bridge;

import yads.bt2;
import yads.ws2;

public final class ProviderForwarder implements bt2 {
    @Override
    public final ws2[] b() {
        return yads.g0_2.a();
    }
}
