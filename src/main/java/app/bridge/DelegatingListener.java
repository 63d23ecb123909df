/*
 * Implements i14 by passing each call of a, with both arguments unchanged, to the wrapped q14.
 */
package app.bridge;

import yads.cs_2;
import yads.i14;
import yads.kx5;
import yads.q14;

public final class DelegatingListener implements i14 {
    public final q14 delegate;

    public DelegatingListener(q14 delegate) {
        this.delegate = delegate;
    }

    @Override // yads.i14
    public final void a(cs_2 cs2Value, kx5 kx5Value) {
        this.delegate.a(cs2Value, kx5Value);
    }
}
