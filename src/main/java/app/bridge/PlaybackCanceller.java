/*
 * aw1 implementation with no state; cancel simply calls the static zv1.a.
 */
package app.bridge;

import yads.aw1;
import yads.zv1;

public final class PlaybackCanceller implements aw1 {

    @Override
    public void cancel() {
        zv1.a();
    }
}
