/*
 * ut5 provider that returns a new kl0 instance on every get call.
 */
package app.bridge;

import yads.kl0;
import yads.ut5;

public final class KlProvider implements ut5 {
    // no captures
    @Override
    public final Object get() {
        return new kl0();
    }
}
