/*
 * Implements jq2 by forwarding each iq2 received in a to method b of the wrapped eq2.
 */
package app.bridge;

import yads.eq2;
import yads.iq2;
import yads.jq2;

public final class EqDelegateListener implements jq2 {
    public final eq2 delegate;

    public EqDelegateListener(eq2 delegate) {
        this.delegate = delegate;
    }

    public final void a(iq2 iq2Value) {
        this.delegate.b(iq2Value);
    }
}
