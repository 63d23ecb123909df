/*
 * Implements bt2 so that b returns the ws2 array produced by wb_2.a.
 */
package app.bridge;

import yads.bt2;
import yads.wb_2;
import yads.ws2;

public final class TrackProviderWb implements bt2 {

    @Override
    public ws2[] b() {
        return wb_2.a();
    }
}
