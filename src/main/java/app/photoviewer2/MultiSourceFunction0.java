/*
 * Serves as one of several zero-argument suppliers, chosen by kind, each reading a value from the
 * stored target.
 */
package app.photoviewer2;

import kotlin.jvm.functions.Function0;

import provider.ValueProvider;
import selection.SelectionManager;
import yads.Deferred;

public final class MultiSourceFunction0 implements Function0 {
    public final int kind;
    public final Object target;

    public MultiSourceFunction0(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Kind 0 asks a ValueProvider. Kind 1 queries selection with both flags false. Kind 2
        // returns the target itself. Any other kind, negative included, treats the target as a
        // Deferred.
        switch (this.kind) {
            case 0:
            return ((ValueProvider) this.target).provide();
            case 1:
            return ((SelectionManager) this.target).selectionFor(false, false);
            case 2:
            return this.target;
            default:
            return Deferred.complete((Deferred) this.target);
        }
    }
}
