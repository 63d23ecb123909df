/*
 * Implements q85 by holding the qk2 passed to the constructor, with no behavior of its own.
 */
package app.bridge;

import yads.q85;
import yads.qk2;

public final class WrappedSource implements q85 {

    public final qk2 source;

    public WrappedSource(qk2 binder) {

        this.source = binder;

    }

}
