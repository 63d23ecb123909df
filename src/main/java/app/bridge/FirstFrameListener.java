/*
 * A callback that casts its argument to iw4 and calls onRenderedFirstFrame on it.
 */
package app.bridge;

import yads.iw4;
import yads.tt3;

public final class FirstFrameListener implements tt3 {
    public final void invoke(Object obj) {
        ((iw4) obj).onRenderedFirstFrame();
    }
}
