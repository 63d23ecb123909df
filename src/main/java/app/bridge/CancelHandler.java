/*
 * Implements du3 cancellation by calling the static ey1.b, using no instance state.
 */
package app.bridge;

import yads.du3;
import yads.ey1;

public final class CancelHandler implements du3 {

    @Override
    public final void cancel() {

        ey1.b();

    }

}
