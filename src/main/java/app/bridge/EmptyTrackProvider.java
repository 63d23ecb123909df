/*
 * Implements bt2 so that b returns the ws2 array produced by wa4.d.
 */
package app.bridge;

import yads.bt2;
import yads.wa4;
import yads.ws2;

public final class EmptyTrackProvider implements bt2 {

    @Override
    public ws2[] b() {
        return wa4.d();
    }
}
