/*
 * tp0 implementation whose close simply calls the static tp0.b method.
 */
package app.bridge;

import yads.tp0;

public final class Tp0Closer implements tp0 {
    // no captures
    @Override
    public final void close() {
        tp0.b();
    }
}
